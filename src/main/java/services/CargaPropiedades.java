/*
 * Reads a Java properties file from a given path into one shared Properties object, which
 * getProperties then returns to callers such as Conectar.
 */
package services;

import java.io.FileInputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public class CargaPropiedades {
	Alertas alerta = new Alertas();
	Logger log = Logger.getRootLogger();
	Properties propiedad = new Properties();
	
	public Properties getProperties() {
		return propiedad;
	}
	public void setProperties(Properties properties) {
		this.propiedad = properties;
	}
	
	/**
	 * The caller gets no exception on any failure: the catch only sends an alert and writes a
	 * fatal log naming the path.
	 */
	public void cargar(String destino){
		   
		FileInputStream  entrada;
		try 
		{
	        entrada = new FileInputStream(destino);
	        if(entrada != null) {
		        propiedad.load(entrada);
		        entrada.close();
		        setProperties(propiedad);
	        }
		} 
		catch (Exception ex) 
		{
			alerta.entregarAlertas("mensaje");
			log.fatal("Mensaje fatal: IOException: problema en Apertura y lectura de "+destino);
		}
	}
}
