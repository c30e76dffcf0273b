package com.uc4.communication;

import com.uc4.communication.requests.XMLRequest;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.net.ConnectException;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * AE stand-in: no engine runs here. A connection reads and writes the engine file named by the
 * environment variable AE_ENGINE; every request that changes it is written back at once.
 */
public class Connection {

	private final File engine;

	private Connection(File engine) {
		this.engine = engine;
	}

	/** Fails as an unreachable server would when AE_ENGINE names no file. */
	public static Connection open(String host, int port) throws IOException {
		String path = System.getenv("AE_ENGINE");
		if (path == null || !new File(path).isFile()) {
			throw new ConnectException("Cannot connect to " + host + ":" + port + " (no engine file in AE_ENGINE)");
		}
		return new Connection(new File(path));
	}

	/** Refused unless client, user, department and password match a user of the engine file. */
	public void login(int client, String name, String department, String password, char language) throws IOException {
		for (Object o : (JSONArray) read().get("users")) {
			JSONObject user = (JSONObject) o;
			if (((Number) user.get("client")).intValue() == client && name.equals(user.get("name"))
					&& department.equals(user.get("department")) && password.equals(user.get("password"))) {
				return;
			}
		}
		throw new IOException("Login refused: unknown user " + client + "/" + name + "/" + department + " or wrong password");
	}

	public String getServerVersion() throws IOException {
		return (String) read().get("version");
	}

	public void sendRequestAndWait(XMLRequest request) throws IOException {
		JSONObject data = read();
		if (request.execute(data)) {
			try (Writer out = new FileWriter(engine)) {
				out.write(data.toJSONString());
			}
		}
	}

	public void close() {
	}

	private JSONObject read() throws IOException {
		try (Reader in = new FileReader(engine)) {
			return (JSONObject) new JSONParser().parse(in);
		} catch (ParseException e) {
			throw new IOException("Engine file is not valid JSON: " + engine, e);
		}
	}
}
