/*
 * Stub alert sink: entregarAlertas ignores its text and always returns true.
 */
package services;

public class Alertas {
	
	public boolean entregarAlertas(String detalleAlerta){
		return true;		
	}

}
