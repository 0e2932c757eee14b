package batch;

import static org.junit.Assert.assertEquals;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

import services.Conectar;

/**
 * Pruebas contra la base de datos configurada en /var/www/batchMasivos (./install.sh): vacian sus tablas.
 */
public class LecturaTest {

	static final String[] TABLAS = { "Persona", "PersonaExistentes", "Deuda", "Informacion_cmr", "Fono", "Mail",
			"Direcciones", "EstadisticasCargas" };
	Statement estatuto;

	@Before
	public void vaciarTablas() throws SQLException {
		estatuto = new Conectar().getConnection().createStatement();
		for (String tabla : TABLAS) {
			estatuto.executeUpdate("DELETE FROM " + tabla);
		}
	}

	// filas separadas por ";" y columnas por "|"
	String consulta(String sql) throws SQLException {
		ResultSet res = estatuto.executeQuery(sql);
		StringBuilder filas = new StringBuilder();
		while (res.next()) {
			filas.append(filas.length() > 0 ? ";" : "");
			for (int i = 1; i <= res.getMetaData().getColumnCount(); i++) {
				filas.append(i > 1 ? "|" : "").append(res.getString(i));
			}
		}
		return filas.toString();
	}

	@Test
	public void cargaLaMuestra() throws Exception {
		Inicio.main(new String[0]);
		assertEquals("11111111|1|MARIA|1990-01-01|1;12345678|5|JUAN CARLOS|1980-03-15|1;22222222|2|PEDRO|1975-06-30|1",
				consulta("select Rut, Digito_Verificador, Nombres, Fecha_Nacimiento,"
						+ " edad = TIMESTAMPDIFF(YEAR, Fecha_Nacimiento, CURDATE()) from Persona order by Rut"));
		assertEquals("000100000002|2026-12-05|75500|11111111|SUCURSAL PUERTO;"
				+ "000100000001|2026-11-10|150000|12345678|SUCURSAL CENTRO;"
				+ "000100000003|2026-09-20|10000|22222222|SUCURSAL SUR",
				consulta("select Numero_Operacion, Fecha_Vencimiento, Monto_Mora, Rut, Sucursal from Deuda order by Rut"));
		assertEquals("4000567856785678|MARIA GONZALEZ|11111111;4000123412341234|JUAN PEREZ SOTO|12345678;"
				+ "4000999999999999|PEDRO ROJAS|22222222",
				consulta("select dmacctg, dmbname, rut from Informacion_cmr order by rut"));
		assertEquals("maria@correo.cl|11111111;juan.perez@correo.cl|12345678",
				consulta("select correo_electronico, rut from Mail where correo_electronico <> '' order by rut"));
		assertEquals("AV PROVIDENCIA 1234|PROVIDENCIA|7500000|13;LOS LEONES 55|PROVIDENCIA|7500001|13",
				consulta("select direccion, complemento_direccion, Codigo_postal, id_comuna from Direcciones"
						+ " where rut = '12345678' order by direccion"));
		assertEquals("235500|2|1|2|1|0|3", consulta("select montoTotal, totalConFono, totalSinFono, totalConMail,"
				+ " totalSinMail, personasConocidas, personasNoConocidas from EstadisticasCargas"));

		new Lectura();
		assertEquals("11111111;12345678;22222222", consulta("select Rut from PersonaExistentes order by Rut"));
		assertEquals("3", consulta("select count(*) from Persona"));
	}

	@Test
	public void normalizaTelefonos() throws Exception {
		Lectura lectura = new Lectura();
		String[][] casos = { { "0", "87654321", "987654321" }, { "2", "2345678", "222345678" },
				{ "32", "2123456", "322123456" }, { "45", "212345", "452212345" }, { "7", "212345", "722212345" },
				{ "X", "2345678", "" } };
		for (int i = 0; i < casos.length; i++) {
			String rut = "9000000" + i;
			lectura.evaluaTelefonos(casos[i][0], "", "", "", "", casos[i][1], "", "", "", "", "", "", "", "", "", "",
					"", rut + "-" + i);
			assertEquals(casos[i][0], casos[i][2], consulta("select Numero_Telefono from Fono where rut = '" + rut + "'"));
		}
	}

	@Test
	public void calculaEdadDesdeHoy() throws Exception {
		Lectura lectura = new Lectura();
		DateTimeFormatter formato = DateTimeFormatter.ofPattern("ddMMyyyy");
		lectura.setEdad(LocalDate.now().minusYears(30).format(formato));
		assertEquals(30, lectura.edad);
		lectura.setEdad(LocalDate.now().plusDays(1).minusYears(30).format(formato));
		assertEquals(29, lectura.edad);
	}

	@Test
	public void archivoInexistenteNoRegistraNada() throws Exception {
		Lectura lectura = new Lectura();
		vaciarTablas();
		Properties propiedades = new Properties();
		propiedades.setProperty("rutaArchivoTxt", "/var/www/batchMasivos/archivos/no_existe.txt");
		lectura.parser(propiedades);
		for (String tabla : TABLAS) {
			assertEquals(tabla, "0", consulta("select count(*) from " + tabla));
		}
	}
}
