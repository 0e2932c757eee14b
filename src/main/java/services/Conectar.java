/*
 * Opens a MySQL JDBC connection whose url, login and password come from a properties file at a
 * fixed path. The same file supplies the alert and log texts used when connecting fails, looked up
 * by keys such as sqlException. No exception leaves the constructor, so getConnection may return
 * null afterwards. desconectar closes the connection and clears the field.
 */
package services;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class Conectar 
{
	Connection connection;
	Properties propiedadesConexion;
	Logger log = Logger.getRootLogger();
	Alertas alerta = new Alertas();
	
	
	/**
	 * Properties are loaded first, because both the connection settings and every error message
	 * below are read from them.
	 */
	public Conectar(){
		try{
			
			CargaPropiedades cargaPropiedades = new CargaPropiedades();
						
			cargaPropiedades.cargar("/var/www/batchMasivos/propertiesNortelia/pre_properties.properties");
			propiedadesConexion = cargaPropiedades.getProperties();
			
			Class.forName("com.mysql.jdbc.Driver");
			// Each of the keys url, login and password must be present in the file for the
			// connection attempt to use it.
			connection = DriverManager.getConnection (propiedadesConexion.getProperty("url"), propiedadesConexion.getProperty("login"), propiedadesConexion.getProperty("password"));

			if(connection == null){
				alerta.entregarAlertas(propiedadesConexion.getProperty("noConexion"));
				log.fatal( propiedadesConexion.getProperty("noConexion"));
			}

		}
		catch(SQLException e){
			alerta.entregarAlertas(propiedadesConexion.getProperty("sqlException"));
			log.fatal( propiedadesConexion.getProperty("sqlException"));
			e.printStackTrace();
		}
		catch (ClassNotFoundException e) {
		    alerta.entregarAlertas(propiedadesConexion.getProperty("classNotFoundException"));
		    log.fatal(propiedadesConexion.getProperty("classNotFoundException"));
		    e.printStackTrace();
		} 
		catch (Exception e) {
		    alerta.entregarAlertas(propiedadesConexion.getProperty("exception"));
		    log.fatal(propiedadesConexion.getProperty("exception"));
		    e.printStackTrace();
		}
	}

	public Connection getConnection(){
		return connection;
	}

	/**
	 * Clears the field even if close throws, so getConnection afterwards returns null.
	 */
	public void desconectar(){
		try {
			connection.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		connection = null;
	}
}
