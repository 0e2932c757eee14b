/*
 * Loads a fixed-width text file, named in a properties file, into the data layer, one record per
 * accepted line. The constructor loads the properties and calls parser. Parser slices each line
 * into fields using positions read from those properties, computes the age, and hands person,
 * debt, account, phone, mail and address data to ImplmDao, keyed by rut. Phones go through
 * evaluaTelefonos, which calls normalizacionDeFormatos for each non-empty number to possibly
 * rewrite it before saving. Instance counters accumulate across all lines and are written once
 * through registrarEstadisticas before the DAO is closed.
 */
package batch;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.apache.log4j.Logger;

import services.Alertas;
import services.CargaPropiedades;
import services.ImplmDao;

/**
 * All work happens inside the constructor, and the counters are never reset, so calling parser
 * again would add to the previous totals.
 */
public class Lectura {

	/**
	 * One DAO instance serves every row and is closed at the end of parser, after the statistics
	 * are written.
	 */
	ImplmDao impl = new ImplmDao();
	Logger log = Logger.getRootLogger();
	Alertas alerta = new Alertas();

	boolean proceso = true;
	/**
	 * Sum of parsed debt amounts over accepted lines, including lines later skipped for lacking a
	 * rut, since the amount is added before the rut check.
	 */
	long montosMoraTotal = 0;
	/**
	 * Exactly one of these two is incremented per registered row, depending on whether
	 * verSiExistePersona returned zero.
	 */
	int contadorPersonasExistentes = 0;
	int contadorPersonasNuevas = 0;
	/**
	 * Each registered row adds one to exactly one of these, depending on whether evaluaTelefonos
	 * found any non-empty number.
	 */
	int contadorSinTelefono = 0;
	int contadorConTelefono = 0;
	/**
	 * The mail counters are incremented before the rut check, so lines rejected for lacking a rut
	 * are still counted here.
	 */
	int contadorRutConMail = 0;
	int contadorRutSinMail = 0;
	/**
	 * Written by setEdad and read right afterwards for registrarPersona; it holds the current
	 * row's age only, and is 0 when the birth date is blank.
	 */
	int edad = 0;
	boolean valida = false;

	/**
	 * Constructor mediante el cual se implementa la carga de propiedades
	 * 
	 */
	public Lectura() {
		// The properties must define rutaArchivoTxt, cantidadCaracteresPorFila, and an
		// ubicacion/largo pair for every field read in parser; a missing numeric key gives null,
		// and Integer.parseInt then throws.
		CargaPropiedades loadProp = new CargaPropiedades();
		String ruta = "/var/www/batchMasivos/propertiesCliente/batch.properties";
		loadProp.cargar(ruta);
		parser(loadProp.getProperties());
	}

	public void parser(Properties properties) {

		FileReader archivo = null;
		String dmacctg = "";
		String dmacct = "";
		String u5nombre = "";
		String u5nombre2 = "";
		String u5apepat = "";
		String u5apemat = "";
		String u5fecnac = "";
		String dmbname = "";
		String u5fecve1 = "";
		String dmamtdlq = "";
		String u5adcphone1 = "";
		String u5adcphone2 = "";
		String u5adcphone3 = "";
		String u5adcphone4 = "";
		String u5adcphone5 = "";
		String u5adphone1 = "";
		String u5adphone2 = "";
		String u5adphone3 = "";
		String u5adphone4 = "";
		String u5adphone5 = "";
		String u5acfax = "";
		String u5fax = "";
		String dmemail = "";
		String dmaddr1 = "";
		String dmaddr3 = "";
		String u5state = "";
		String dmacode = "";
		String dmphone = "";
		String dmcphone = "";
		String dmzip = "";
		String dmbaddr1 = "";
		String dmbaddr3 = "";
		String u5bstate = "";
		String dmbacode = "";
		String dmbphone = "";
		String dmbzip = "";
		String rut = "";
		String u5arearesp = "";
		String tabla = "";
		// contador only feeds the progress print; filaHasta counts the same accepted lines and
		// serves as the row number in alerts, so it differs from the physical line number whenever
		// lines are skipped.
		int contador = 1;
		int filaHasta = 0;

		// If the file cannot be opened, an alert is sent and archivo stays null, so no rows are
		// read, no statistics are written and the DAO is not closed.
		try {
			// Abrir el archivo de texto
			archivo = new FileReader(properties.getProperty("rutaArchivoTxt"));
		} catch (FileNotFoundException e) {
			alerta.entregarAlertas("Mensaje");
			log.fatal("mensaje fatal: ALERTA POR ARCHIVO NO ENCONTRADO. FileNotFoundException");
		}

		if (archivo != null) {

			BufferedReader lector = new BufferedReader(archivo);

			try {
				String cadena;
				// Lines whose length differs from cantidadCaracteresPorFila are skipped silently
				// and advance neither counter; once filaHasta reaches 99999999, no further lines
				// are accepted, but reading continues to the end.
				while ((cadena = lector.readLine()) != null) {

					// Solo se procesan las filas con la cantidad de caracteres definida en el properties
					if (filaHasta < 99999999
							&& cadena.length() == Integer.parseInt(properties.getProperty("cantidadCaracteresPorFila"))) {
						System.out.println("Vuelta N°" + contador++);
						filaHasta++;
						// Each field uses substring(ubicacion, largo), so the largo property is
						// the exclusive end index, not a length: ubicacion 10 and largo 20 take
						// the ten characters at positions 10 to 19. A position beyond the line
						// length throws and ends the run, since only IOException is caught.
						dmacctg = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionDmacctg")),
								Integer.parseInt(properties.getProperty("largoDmacctg"))).trim(); // cuenta facturacion
						
						dmacct = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionDmacct")),
								Integer.parseInt(properties.getProperty("largoDmacct"))).trim(); // operacion
						
						u5nombre = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5nombre")),
								Integer.parseInt(properties.getProperty("largoU5nombre"))).trim();
						
						u5nombre2 = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5nombre2")),
								Integer.parseInt(properties.getProperty("largoU5nombre2"))).trim();
						
						u5apepat = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5apepat")),
								Integer.parseInt(properties.getProperty("largoU5apepat"))).trim();
						
						u5apemat = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5apemat")),
								Integer.parseInt(properties.getProperty("largoU5apemat"))).trim();
						
						u5fecnac = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5fecnac")),
								Integer.parseInt(properties.getProperty("largoU5fecnac"))).trim();// fecha de nacimiento
						
						// setEdad expects at least eight digits in ddMMyyyy form; a shorter or
						// non-numeric value throws out of parser, even on a line that would later
						// be rejected for lacking a rut.
						setEdad(u5fecnac);// obtenemos la edad con la fecha de nacimiento

						dmbname = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionDmbname")),
								Integer.parseInt(properties.getProperty("largoDmbname"))).trim(); // nombre de la cuenta de facturacion
						
						u5fecve1 = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5fecve1")),
								Integer.parseInt(properties.getProperty("largoU5fecve1"))).trim();
						
						dmamtdlq = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionDmamtdlq")),
								Integer.parseInt(properties.getProperty("largoDmamtdlq"))).trim();
						
						// Blank amounts are skipped, while a non-numeric amount makes
						// Long.parseLong throw out of parser.
						if (tieneContenido(dmamtdlq)) {
							montosMoraTotal += Long.parseLong(dmamtdlq);// para contabilizar el monto de la mora total
						}

						u5adcphone1 = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5adcphone1")),
								Integer.parseInt(properties.getProperty("largoU5adcphone1"))).trim();// codigo de area
						
						u5adcphone2 = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5adcphone2")),
								Integer.parseInt(properties.getProperty("largoU5adcphone2"))).trim();// codigo de area
						
						u5adcphone3 = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5adcphone3")),
								Integer.parseInt(properties.getProperty("largoU5adcphone3"))).trim();// codigo de area
						
						u5adcphone4 = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5adcphone4")),
								Integer.parseInt(properties.getProperty("largoU5adcphone4"))).trim();// codigo de area
						
						u5adcphone5 = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5adcphone5")),
								Integer.parseInt(properties.getProperty("largoU5adcphone5"))).trim();// codigo de area
						
						u5adphone1 = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5adphone1")),
								Integer.parseInt(properties.getProperty("largoU5adphone1"))).trim();// numero
						
						u5adphone2 = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5adphone2")),
								Integer.parseInt(properties.getProperty("largoU5adphone2"))).trim();// numero
						
						u5adphone3 = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5adphone3")),
								Integer.parseInt(properties.getProperty("largoU5adphone3"))).trim();// numero
						
						u5adphone4 = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5adphone4")),
								Integer.parseInt(properties.getProperty("largoU5adphone4"))).trim();// numero
						
						u5adphone5 = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5adphone5")),
								Integer.parseInt(properties.getProperty("largoU5adphone5"))).trim();// numero
						
						u5acfax = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5acfax")),
								Integer.parseInt(properties.getProperty("largoU5acfax"))).trim();// codigo de area
						
						u5fax = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5fax")),
								Integer.parseInt(properties.getProperty("largoU5fax"))).trim();// numero

						dmemail = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionDmemail")),
								Integer.parseInt(properties.getProperty("largoDmemail"))).trim();// mail
						
						if (tieneContenido(dmemail)) {
							contadorRutConMail++; // rut con mail
						} else {
							contadorRutSinMail++;// rut sin mail
						}

						dmaddr1 = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionDmaddr1")),
								Integer.parseInt(properties.getProperty("largoDmaddr1"))).trim();// calle
						
						dmaddr3 = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionDmaddr3")),
								Integer.parseInt(properties.getProperty("largoDmaddr3"))).trim();// comuna
						
						u5state = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5state")),
								Integer.parseInt(properties.getProperty("largoU5state"))).trim();// region
						
						dmacode = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionDmacode")),
								Integer.parseInt(properties.getProperty("largoDmacode"))).trim();// cod area
						
						dmphone = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionDmphone")),
								Integer.parseInt(properties.getProperty("largoDmphone"))).trim();// numero de fono
						
						dmcphone = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionDmcphone")),
								Integer.parseInt(properties.getProperty("largoDmcphone"))).trim();// numero 9
						
						dmzip = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionDmzip")),
								Integer.parseInt(properties.getProperty("largoDmzip"))).trim();// codigo postal
						
						dmbaddr1 = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionDmbaddr1")),
								Integer.parseInt(properties.getProperty("largoDmbaddr1"))).trim();// calle cuenta facturacion
						
						dmbaddr3 = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionDmbaddr3")),
								Integer.parseInt(properties.getProperty("largoDmbaddr3"))).trim();// comuna cuenta facturacion
						
						u5bstate = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5bstate")),
								Integer.parseInt(properties.getProperty("largoU5bstate"))).trim();// region cuenta facturacion
						
						dmbacode = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionDmbacode")),
								Integer.parseInt(properties.getProperty("largoDmbacode"))).trim();// cod area cuenta facturacion
						
						dmbphone = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionDmbphone")),
								Integer.parseInt(properties.getProperty("largoDmbphone"))).trim();// numero de fono cuenta facturacion
						
						dmbzip = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionDmbzip")),
								Integer.parseInt(properties.getProperty("largoDmbzip"))).trim();// codigo postal
						
						rut = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionRut")),
								Integer.parseInt(properties.getProperty("largoRut"))).trim();
						
						u5arearesp = cadena.substring(Integer.parseInt(properties.getProperty("ubicacionU5arearesp")),
								Integer.parseInt(properties.getProperty("largoU5arearesp")))
										.trim();/* nombre area responsable */

						if (!tieneContenido(rut)) {// sin rut no se puede registrar la fila
							alerta.entregarAlertas("Mensaje");
							log.fatal("mensaje fatal: ALERTA POR FILA SIN RUT. Fila N°" + filaHasta);
							// continue skips only the database writes; the debt sum and the mail
							// counters already include this line.
							continue;
						}

						// se quita el cero inicial del rut
						if (rut.substring(0, 1).equals("0")) {
							// Only one leading zero is removed: 012345678-9 becomes 12345678-9,
							// but 00123 becomes 0123.
							rut = rut.substring(1, rut.length());
						}

						// A zero result marks a new person, and any other value routes the row to
						// PersonaExistentes; the chosen name reaches registrarPersona as tabla.
						if (impl.verSiExistePersona(rut) == 0) {
							tabla = "Persona";
							contadorPersonasNuevas++;
						} else {
							tabla = "PersonaExistentes";
							contadorPersonasExistentes++;
						}

						// Every record for the row is written with the full rut; only the phones
						// receive it without its last two characters, which
						// normalizacionDeFormatos strips.
						impl.registrarPersona(u5nombre.trim(), u5nombre2.trim(), u5apepat.trim(), u5apemat.trim(),
								u5fecnac.trim(), rut.trim(), edad, tabla);
						impl.registrarDeuda(dmacct.trim(), u5fecve1.trim(), dmamtdlq.trim(), rut.trim(),
								u5arearesp.trim());
						impl.registrarInformacionCMR(dmacctg.trim(), dmbname.trim(), rut.trim());
						// Phones are passed as area code and number pairs, and evaluaTelefonos
						// also updates the with-phone and without-phone counters.
						evaluaTelefonos(u5adcphone1.trim(), u5adcphone2.trim(), u5adcphone3.trim(), u5adcphone4.trim(),
								u5adcphone5.trim(), u5adphone1.trim(), u5adphone2.trim(), u5adphone3.trim(),
								u5adphone4.trim(), u5adphone5.trim(), u5acfax.trim(), u5fax.trim(), dmacode.trim(),
								dmphone.trim(), dmcphone.trim(), dmbacode.trim(), dmbphone.trim(), rut.trim());
						impl.registrarMail(dmemail.trim(), rut.trim());
						impl.registrarDirecciones(dmaddr1.trim(), dmaddr3.trim(), dmzip.trim(), dmbaddr1.trim(),
								dmbaddr3.trim(), rut.trim(), dmbzip.trim(), u5state.trim(), u5bstate.trim());

					}
				}
			} catch (IOException e) {
				// A read error ends the loop, but the reader is still closed and the statistics
				// gathered so far are still written.
				e.printStackTrace();
				System.out.println("mensaje fatal: ALERTA POR ERROR AL LEER ARCHIVO");
			}

			try {
				lector.close();
			} catch (IOException e) {
				e.printStackTrace();
				System.out.println("mensaje fatal: ALERTA POR ERROR AL CERRAR ARCHIVO");
			}

			// Runs once per file, after all lines, with totals that span the whole run.
			impl.registrarEstadisticas(montosMoraTotal, contadorConTelefono, contadorSinTelefono, contadorRutConMail,
					contadorRutSinMail, contadorPersonasExistentes, contadorPersonasNuevas);
			impl.cerrar();
		}

	}

	/**
	 * Returns false for an empty string or a single space, and true otherwise; callers pass
	 * trimmed values, so any non-blank text counts as content.
	 */
	public boolean tieneContenido(String valor) {
		if (valor.length() == 0 || valor.equals(" ") || valor.equals("") || valor == null || valor.equals(null)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Calcula la edad a partir de una fecha con formato ddMMyyyy
	 * 
	 * @param entrada
	 */
	public void setEdad(String entrada) {
		String fecha_nac = "";
		if (!tieneContenido(entrada)) {// sin fecha de nacimiento no hay edad
			edad = 0;
			return;
		}
		// Characters 0-1, 2-3 and 4-7 are taken as day, month and year, so 15081990 becomes
		// 15/08/1990.
		fecha_nac = entrada.substring(0, 2) + "/" + entrada.substring(2, 4) + "/" + entrada.substring(4, 8);

		Date fechaActual = new Date();
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");

		String hoy = formato.format(fechaActual);

		String dat1[] = fecha_nac.split("/");
		String dat2[] = hoy.split("/");

		// The year difference drops by one if the birthday has not yet come this year: with today
		// 10/03/2024 and birth 15/08/1990, 34 years and a month difference of -5 give 33; within
		// the same month, the day difference decides.
		int anos = Integer.parseInt(dat2[2]) - Integer.parseInt(dat1[2]);
		int mes = Integer.parseInt(dat2[1]) - Integer.parseInt(dat1[1]);

		if (mes < 0) {
			anos--;
		} else if (mes == 0) {
			int dia = Integer.parseInt(dat2[0]) - Integer.parseInt(dat1[0]);
			if (dia < 0) {
				anos--;
			}
		}

		edad = anos;

	}

	/**
	 * Each non-empty number is normalized and saved separately with its own area code, and an area
	 * code whose number is blank is ignored. The row counts as having a phone if any of the nine
	 * numbers is non-empty, even if saving it later fails inside normalizacionDeFormatos.
	 */
	public void evaluaTelefonos(String u5adcphone1, String u5adcphone2, String u5adcphone3, String u5adcphone4,
			String u5adcphone5, String u5adphone1, String u5adphone2, String u5adphone3, String u5adphone4,
			String u5adphone5, String u5acfax, String u5fax, String dmacode, String dmphone, String dmcphone,
			String dmbacode, String dmbphone, String rut) {

		boolean traeFono = false;
		// 1
		if (tieneContenido(u5adphone1) == true) {
			traeFono = true;
			normalizacionDeFormatos(u5adcphone1, u5adphone1, rut);
		}
		// 2
		if (tieneContenido(u5adphone2) == true) {
			traeFono = true;
			normalizacionDeFormatos(u5adcphone2, u5adphone2, rut);
		}
		// 3
		if (tieneContenido(u5adphone3) == true) {
			traeFono = true;
			normalizacionDeFormatos(u5adcphone3, u5adphone3, rut);
		}
		// 4
		if (tieneContenido(u5adphone4) == true) {
			traeFono = true;
			normalizacionDeFormatos(u5adcphone4, u5adphone4, rut);
		}
		// 5
		if (tieneContenido(u5adphone5) == true) {
			traeFono = true;
			normalizacionDeFormatos(u5adcphone5, u5adphone5, rut);
		}
		// 7
		if (tieneContenido(dmphone) == true) {
			traeFono = true;
			normalizacionDeFormatos(dmacode, dmphone, rut);
		}
		// 8
		if (tieneContenido(u5fax) == true) {
			traeFono = true;
			normalizacionDeFormatos(u5acfax, u5fax, rut);
		}
		// 9 (codigo 0)
		if (tieneContenido(dmcphone) == true) {
			traeFono = true;
			// This number has no area code field, so "0" is passed, which lets it reach the mobile
			// case that needs a zero area code.
			normalizacionDeFormatos("0", dmcphone, rut);
		}
		// 10
		if (tieneContenido(dmbphone) == true) {
			traeFono = true;
			normalizacionDeFormatos(dmbacode, dmbphone, rut);
		}

		if (traeFono == true) {
			contadorConTelefono++;
		} else {
			contadorSinTelefono++;
		}

	}

	/**
	 * True for a six-character number starting with 2 through 9; fono must be non-empty, or
	 * substring throws.
	 */
	private boolean esFijo6(String fono) {
		String primerCaracter = fono.substring(0, 1);
		if ((primerCaracter.trim().equals("2") || primerCaracter.trim().equals("3") || primerCaracter.trim().equals("4")
				|| primerCaracter.trim().equals("5") || primerCaracter.trim().equals("6")
				|| primerCaracter.trim().equals("7") || primerCaracter.trim().equals("8")
				|| primerCaracter.trim().equals("9")) && fono.length() == 6) {
			return true;
		}
		return false;
	}

	/**
	 * Same leading-digit rule as esFijo6, with a required length of seven.
	 */
	private boolean esFijo7(String fono) {
		String primerCaracter = fono.substring(0, 1);
		if ((primerCaracter.equals("2") || primerCaracter.equals("3") || primerCaracter.equals("4")
				|| primerCaracter.equals("5") || primerCaracter.equals("6") || primerCaracter.equals("7")
				|| primerCaracter.equals("8") || primerCaracter.equals("9")) && fono.length() == 7) {
			return true;
		}
		return false;
	}

	private boolean esFijo8(String fono) {
		String primerCaracter = fono.substring(0, 1);
		if ((primerCaracter.equals("2") || primerCaracter.equals("3") || primerCaracter.equals("4")
				|| primerCaracter.equals("5") || primerCaracter.equals("6") || primerCaracter.equals("7")
				|| primerCaracter.equals("8") || primerCaracter.equals("9")) && fono.length() == 8) {
			return true;
		}
		return false;
	}

	/**
	 * True for an eight-character number starting with 4 through 9.
	 */
	public static boolean esCelular(String fono) {
		if ((fono.substring(0, 1).equals("4") || fono.substring(0, 1).equals("5") || fono.substring(0, 1).equals("6")
				|| fono.substring(0, 1).equals("7") || fono.substring(0, 1).equals("8")
				|| fono.substring(0, 1).equals("9")) && fono.length() == 8) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Implementacion de normalizacion de formatos para los telefonos
	 */
	private void normalizacionDeFormatos(String codigoArea, String fono, String rut) {
		// fonoProcesado starts as the raw number, so a number that matches no case is saved as
		// read. The rut is shortened locally by its last two characters, for example 12345678-9 to
		// 12345678, and the caller's value is unaffected.
		String fonoProcesado = fono;
		// se quitan los dos ultimos caracteres del rut (guion y digito verificador)
		rut = rut.substring(0, rut.length() - 2);
		
		int codigoAreaInt;
		System.out.println("ENTRADA : Código:" + codigoArea + " / Fono: " + fono);
		
		try {
			// Parsing and reformatting drops leading zeros, so 02 becomes 2 and 032 becomes 32; a
			// blank or non-numeric area code throws into the catch, and that number is not saved.
			codigoAreaInt = Integer.parseInt(codigoArea);
			codigoArea = String.valueOf(codigoAreaInt);

			// Verificando si el numero es celular
			if (esCelular(fono) && codigoArea.substring(0, 1).equals("0")) {// CASO 1
				System.out.println("CASO 1: CELULAR CON CODIGO AREA CERO");
				fonoProcesado = "9" + fono;
				valida = true;
			}
			// The cases are separate ifs, so a later match overwrites fonoProcesado. Code 2 with
			// 2345678 gives 222345678, and case 3 cannot also match because the code 2 has one
			// character.
			if (esFijo7(fono) && codigoArea.equals("2")) {// CASO 2, verificando si hay codigo de area y el expediente es
															// fijo
				System.out.println("CASO 2: RED FIJA CON CODIGO DE AREA 2");
				fonoProcesado = codigoArea + "2" + fono;
				valida = true;
			}
			// A two-character code with a seven-digit number is prefixed as is: 32 and 2345678
			// give 322345678.
			if (esFijo7(fono) && codigoArea.length() == 2) {// CASO 3
				System.out.println("CASO 3: RED FIJA DE REGION");
				fonoProcesado = codigoArea + fono;
				valida = true;
			}

			System.out.println(codigoArea + " " + fono);
			// A two-character code with a six-digit number gets a 2 inserted: 32 and 234567 give
			// 322234567.
			if (esFijo6(fono) && codigoArea.length() == 2) {// CASO 4
				System.out.println("CASO 4: RED FIJA DE REGION");
				fonoProcesado = codigoArea + "2" + fono;
				valida = true;
			}
			
			System.out.println(codigoArea + " " + fono);
			// A one-character code with a six-digit number gets 22 inserted: 2 and 234567 give
			// 222234567.
			if (esFijo6(fono) && codigoArea.length() == 1) {// CASO 4
				System.out.println("CASO 4: RED FIJA DE REGION");
				fonoProcesado = codigoArea + "22" + fono;
				valida = true;
			}

			// The parsed area code, not the original text, is saved alongside the possibly
			// rewritten number.
			impl.registrarFono(codigoArea, fonoProcesado, rut);
			System.out.println("");
			System.out.println("");
		} catch (Exception e) {
			alerta.entregarAlertas("Mensaje");
			log.fatal("mensaje fatal: ALERTA POR FONO NO REGISTRADO. Código: " + codigoArea + " / Fono: " + fono + ". " + e);
		}

	}

}
