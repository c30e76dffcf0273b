package com.norvoria.std;

import com.norvoria.AECredentials;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

/**
 * Reads the standard options out of the whole command line, the tool's own options standing
 * beside them: -host -port -client -login -dept -pass, optional -lang and -skipversion, and
 * -connfile FILE, a properties file with the same keys (the command line wins).
 */
public class ProcessStandardCLI {

	/** The keys of the standard values; all but the last (lang) are mandatory. */
	private static final String[] KEYS = { "host", "port", "client", "login", "dept", "pass", "lang" };

	/**
	 * Returns null credentials after printing " -- Error: ..." when a value is missing or wrong,
	 * except with -h, where the tool's help must still show.
	 */
	public static ProcessedStdCliOptions processStdCredentials(String[] args) {
		boolean help = hasOption(args, "h");
		Properties values = new Properties();
		String connfile = getValue(args, "connfile");
		if (connfile != null) {
			try (Reader in = new FileReader(connfile)) {
				values.load(in);
			} catch (IOException e) {
				System.out.println(" -- Error: Cannot read connection file: " + connfile);
				return new ProcessedStdCliOptions(null, false);
			}
		}
		boolean ok = true;
		for (String key : KEYS) {
			String value = getValue(args, key);
			if (value != null) {
				values.setProperty(key, value);
			}
		}
		for (int i = 0; i < KEYS.length - 1; i++) {
			String key = KEYS[i];
			if (values.getProperty(key, "").isEmpty()) {
				ok = false;
				if (!help) {
					System.out.println(" -- Error: Missing Standard Parameter: -" + key + " (or its key in -connfile).");
				}
			}
		}
		AECredentials creds = null;
		if (ok) {
			try {
				creds = new AECredentials(values.getProperty("host"), Integer.parseInt(values.getProperty("port")),
						Integer.parseInt(values.getProperty("client")), values.getProperty("login"),
						values.getProperty("dept"), values.getProperty("pass"), values.getProperty("lang", "E").charAt(0));
			} catch (NumberFormatException e) {
				System.out.println(" -- Error: -port and -client need to be numbers.");
			}
		} else if (help) {
			creds = new AECredentials("", 0, 0, "", "", "", 'E');
		}
		return new ProcessedStdCliOptions(creds, hasOption(args, "skipversion"));
	}

	static boolean hasOption(String[] args, String name) {
		for (String arg : args) {
			if (arg.equals("-" + name) || arg.equals("--" + name)) {
				return true;
			}
		}
		return false;
	}

	private static String getValue(String[] args, String name) {
		for (int i = 0; i < args.length - 1; i++) {
			if (args[i].equals("-" + name) || args[i].equals("--" + name)) {
				return args[i + 1];
			}
		}
		return null;
	}
}
