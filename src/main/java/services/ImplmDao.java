package services;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;

public class ImplmDao 
{
	Conectar conex;
	Statement estatuto;
	Logger log = Logger.getRootLogger();
	Alertas alerta = new Alertas();
	
	
	/**
	 * Opens the connection plus one plain Statement. That Statement serves only
	 * registrarEstadisticas and is closed in cerrar. If opening fails, estatuto stays null.
	 */
	public ImplmDao(){
		try{			
			conex = new Conectar();
		    estatuto = conex.getConnection().createStatement();
		    
		}
		catch(Exception e){
			alerta.entregarAlertas("Problemas al abrir conexion en ImplDao");	
			log.fatal("Problemas al abrir conexion en ImplDao");
		}
	}
	
	/**
	 * rut ends in a separator and a check digit. For example, "12345678-9" gives rut_dv "9" and
	 * rut "12345678". rut needs at least two characters, or substring throws outside the
	 * SQLException catch.
	 */
	public void registrarPersona(String u5nombre, String u5nombre2, String u5apepat, String u5apemat, String u5fecnac, String rut, int edad,String tabla){
		System.out.println(u5nombre+" "+ u5nombre2+" "+ u5apepat+" "+ u5apemat+" "+u5fecnac+" "+ rut);
		u5fecnac = formatearFecha(u5fecnac);
		String rut_dv = rut.substring((rut.length()-1));
		rut = rut.substring(0, (rut.length()-2));
		try {
			// tabla is spliced into the SQL text because a table name cannot be bound as a
			// parameter.
			String query = "INSERT INTO "+ tabla +" "
					+ "(Rut,Digito_Verificador,"
					+ "Nombres,"
					+ "Apellido_Paterno,"
					+ "Apellido_Materno,"
					+ "Fecha_Nacimiento,"
					+ "edad,"
					+ "fecha_ingreso)"
					+ "VALUES(?, ?, ?, ?, ?, ?, ?, CURDATE())";
				
				PreparedStatement ps = conex.getConnection().prepareStatement(query);
				ps.setString(1, rut);
				ps.setString(2, rut_dv);
				// Trimmed so an empty second name leaves no trailing space, e.g. "Ana" plus ""
				// stores "Ana".
				ps.setString(3, (u5nombre+" "+u5nombre2).trim());
				ps.setString(4, u5apepat);
				ps.setString(5, u5apemat);
				ps.setString(6, u5fecnac);
				ps.setInt(7, edad);
				// executeUpdate returns the affected row count. Here 1 means the row was inserted.
				int i = ps.executeUpdate();
				ps.close();
				if(i == 1){
					System.out.println("Persona Registrada");
				}
				else{
					System.out.println("Persona NO Registrada");
				}					
						
		} catch (SQLException e) {
			System.out.println("Persona NO Registrada");
			System.out.println(e.getMessage());
			
		}		
	}
		
	// ddMMyyyy -> yyyyMMdd
	private String formatearFecha(String u5fecnac) {
		// Empty input is stored as SQL NULL. Any other input needs at least eight characters.
		if (u5fecnac.length() == 0) {
			return null;// sin fecha
		}
		String dmbDia = u5fecnac.substring(0, 2);
		String dmbMes = u5fecnac.substring(2, 4);
		String dmbAnnio = u5fecnac.substring(4, 8);
		// For example, "25121990" becomes "19901225".
		return dmbAnnio+dmbMes+dmbDia;
	}
	public void registrarDeuda(String dmacct, String u5fecve1, String dmamtdlq, String rut, String u5arearesp){
		// The check digit is dropped and not stored in this table.
		rut = rut.substring(0, (rut.length()-2));
		u5fecve1 = formatearFecha(u5fecve1);
		try {
			PreparedStatement ps = conex.getConnection().prepareStatement("INSERT INTO Deuda "
					+ "(Numero_Operacion,"
				   	+ "Fecha_Vencimiento,"
					+ "Monto_Mora,"
					+ "Rut,"
					+ "Sucursal) "
					+ "VALUES(?, ?, ?, ?, ?)");
			ps.setString(1, dmacct);
			ps.setString(2, u5fecve1);
			// An empty amount is stored as NULL rather than as an empty string.
			ps.setString(3, dmamtdlq.length() == 0 ? null : dmamtdlq);
			ps.setString(4, rut);
			ps.setString(5, u5arearesp);
			int i = ps.executeUpdate();
			ps.close();
			if(i == 1){
				System.out.println("Deuda Registrada");
			}
			else{
				System.out.println("Deuda NO Registrada");
			}					
					
		} catch (SQLException e) {
		System.out.println("Deuda NO Registrada");
		System.out.println(e.getMessage());
		
	}
	}

	public void registrarInformacionCMR(String dmacctg, String dmbname, String rut){
		try {
			rut = rut.substring(0, (rut.length()-2));
			PreparedStatement ps = conex.getConnection().prepareStatement("INSERT INTO Informacion_cmr (dmacctg,dmbname,rut) VALUES(?, ?, ?)");
			ps.setString(1, dmacctg);
			ps.setString(2, dmbname);
			ps.setString(3, rut);
			int i = ps.executeUpdate();
			ps.close();
			if(i == 1){
				System.out.println("Informacion CMR Registrada");
			}
			else{
				System.out.println("Informacion CMR NO Registrada");
			}					
					
		} catch (SQLException e) {
		System.out.println("Informacion CMR NO Registrada");
		System.out.println(e.getMessage());
		
		}
	}

	public void registrarFono(String codigoArea, String telefono, String rut){
		try {
			
			// Unlike the other inserts, rut is stored exactly as given, with nothing stripped.
			String queryFono = "INSERT INTO Fono "
					+ "(Codigo_Area,"
					+ "Numero_Telefono,"
					+ "Origen,"
					+ "Fecha_ingreso,"
					+ "rut) "
					+ "VALUES (?, ?, 'Nortelia', curdate(), ?)";
			System.out.println(queryFono);
			PreparedStatement ps = conex.getConnection().prepareStatement(queryFono);
			ps.setString(1, codigoArea);
			ps.setString(2, telefono);
			ps.setString(3, rut);
			int i = ps.executeUpdate();
			ps.close();
				if(i == 1){
					System.out.println("Fono Registrado");
				}
				else{
					System.out.println("Fono NO Registrado");
				}					
						
			} catch (SQLException e) {
			System.out.println("Fono NO Registrado");
			System.out.println(e.getMessage());
			
		}
	}

	public void registrarMail(String mail, String rut){
		rut = rut.substring(0, (rut.length()-2));
		try {
			PreparedStatement ps = conex.getConnection().prepareStatement("INSERT INTO Mail (correo_electronico,rut,origen) VALUES(?, ?, 'Nortelia')");
			ps.setString(1, mail);
			ps.setString(2, rut);
			int i = ps.executeUpdate();
			ps.close();
				if(i == 1){
					System.out.println("Mail Registrado");
				}
				else{
					System.out.println("Mail NO Registrado");
				}		
						
		} catch (SQLException e) {
		System.out.println("Mail NO Registrado");
		System.out.println(e.getMessage());
		
		}
	}

	/**
	 * Inserts two rows for the same rut: the first from dmaddr1, dmaddr3, dmzip and u5state, the
	 * second from the dmb fields and u5bstate.
	 */
	public void registrarDirecciones(String dmaddr1, String dmaddr3, String dmzip,String dmbaddr1, String dmbaddr3,String rut,String dmbzip,String u5state,String u5bstate){
		rut = rut.substring(0, (rut.length()-2));
		
		// After this replacement the blank check further down never sees an empty u5bstate. So an
		// empty u5bstate stores id_comuna "0", while an empty u5state stores "1".
		if(u5bstate.length() == 0 || u5bstate.equals("") || u5bstate == null || u5bstate == " "){
			u5bstate = "0";
		}
		System.out.println("Rut procesado: "+rut);
		try {
			
			String u5state_aux = "0";
			if(!(u5state.equals("")) 
			&& !(u5state.equals(" "))
			&& u5state.length() != 0 
			&& u5state != null){
				u5state_aux = u5state;
			}
			else{
				u5state_aux = "1";
			}
			
			String query1 = "INSERT INTO Direcciones (direccion,"
													+ "complemento_direccion,"
													+ "Codigo_postal,"
													+ "rut,"
													+ "id_comuna) "
													+ "VALUES(?, ?, ?, ?, ?)";

			
			PreparedStatement ps1 = conex.getConnection().prepareStatement(query1);
			ps1.setString(1, dmaddr1);
			ps1.setString(2, dmaddr3);
			ps1.setString(3, dmzip);
			ps1.setString(4, rut);
			ps1.setString(5, u5state_aux);
			// If this insert throws, the catch below also skips the second insert.
			int i = ps1.executeUpdate();
			ps1.close();
				if(i == 1){
					System.out.println("Dirección Registrada");
				}
				else{
					System.out.println("Dirección NO Registrada");
				}		
			
			if(!(u5bstate.equals("")) 
			&& !(u5bstate.equals(" "))
			&& u5bstate.length() != 0 
			&& u5bstate != null){
				u5state_aux = u5bstate;
			}
			else{
				u5state_aux = "1";
			}
			
			String query2 = "INSERT INTO Direcciones (direccion,"
														+ "complemento_direccion,"
														+ "Codigo_postal,"
														+ "rut,id_comuna) "
												+ "VALUES(?, ?, ?, ?, ?)";
			PreparedStatement ps2 = conex.getConnection().prepareStatement(query2);
			ps2.setString(1, dmbaddr1);
			ps2.setString(2, dmbaddr3);
			ps2.setString(3, dmbzip);
			ps2.setString(4, rut);
			ps2.setString(5, u5state_aux);
			i = ps2.executeUpdate();
			ps2.close();
			if(i == 1){
				System.out.println("Dirección Registrada");
			}
			else{
				System.out.println("Dirección NO Registrada");
			}
			
		} catch (SQLException e) {
		System.out.println("Dirección NO Registrada");
		System.out.println(e.getMessage());
		
		}
		
		
	}
	
	/**
	 * Returns the stored rut of the first matching row, parsed as int, or 0 when no row matches. A
	 * nonzero result therefore means the person exists. The stored rut must be numeric.
	 */
	public int verSiExistePersona(String rut){
		int nRegistros = 0;
		rut = rut.substring(0, (rut.length()-2));
		
		try 
		{
			PreparedStatement ps = conex.getConnection().prepareStatement("select * from Persona where rut=?");
			ps.setString(1, rut);
			ResultSet res = ps.executeQuery();
			
			if(res.next()){
				
				nRegistros = Integer.parseInt(res.getString("rut"));
			}
			ps.close();
		} 
		catch (SQLException e) 
		{
			System.out.println("Problema sql al consultar a persona por rut");		
			e.printStackTrace();
		}
		
		return nRegistros;
	}
	
	public void cerrar(){
		try {
			// The statement is closed before its connection.
			estatuto.close();
			conex.desconectar();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void registrarEstadisticas(long montoTotal, int totalConFono, int totalSinFono, int totalConMail, int totalSinMail, int personasConocidas, int personasNoConocidas){
		try {
				// The values are numeric, so they are concatenated straight into the SQL. The date
				// comes from the database server.
				int i = estatuto.executeUpdate("INSERT INTO EstadisticasCargas ("
						+ "montoTotal,"
						+ "totalConFono,"
						+ "totalSinFono,"
						+ "totalConMail,"
						+ "totalSinMail,"
						+ "personasConocidas,"
						+ "personasNoConocidas,"
						+ "Fecha_Ingreso) "
						+ "VALUES(" 
							+ montoTotal+","
							+ totalConFono+","
							+ totalSinFono+","
							+ totalConMail+","
							+ totalSinMail+","
							+ personasConocidas+","
							+ personasNoConocidas+","
							+ "CURDATE()"
							+ ");");
				if(i == 1){
					System.out.println("Estadísticas Registradas");
				}
				else{
					System.out.println("Estadísticas NO Registradas");
				}					
						
			} catch (SQLException e) {
			System.out.println("Estadísticas NO Registradas");
			System.out.println(e.getMessage());
			}
		
	}

}
