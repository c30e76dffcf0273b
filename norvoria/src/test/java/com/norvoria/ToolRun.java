package com.norvoria;

import java.io.FileReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Test helper of every tool: runs the tool's GoRunCommand in a child JVM (the test's own class
 * path), in a new folder that holds a copy of stubs/engine.json named by AE_ENGINE.
 */
public class ToolRun {

	/** The exit codes 1000 and 999 as a process shows them (the low 8 bits). */
	public static final int EXIT_1000 = 1000 & 255, EXIT_999 = 999 & 255;

	public final Path dir;
	public final Path engine;
	public String out;
	public int code;

	public ToolRun() throws Exception {
		dir = Files.createTempDirectory("toolrun");
		engine = dir.resolve("engine.json");
		Files.copy(Path.of("../stubs/engine.json"), engine);
	}

	/** Runs the tool with these arguments only. */
	public ToolRun run(String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "com.norvoria.specifics.GoRunCommand"));
		cmd.addAll(Arrays.asList(args));
		ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true);
		pb.environment().put("AE_ENGINE", engine.toString());
		Process p = pb.start();
		out = new String(p.getInputStream().readAllBytes());
		code = p.waitFor();
		return this;
	}

	/** Runs the tool with the sample's credentials (stubs/connection.properties) before the arguments. */
	public ToolRun login(String... args) throws Exception {
		List<String> all = new ArrayList<String>(List.of("-connfile", Path.of("../stubs/connection.properties").toAbsolutePath().toString()));
		all.addAll(Arrays.asList(args));
		return run(all.toArray(new String[0]));
	}

	/** The engine file as it is now. */
	public JSONObject engine() throws Exception {
		try (Reader in = new FileReader(engine.toFile())) {
			return (JSONObject) new JSONParser().parse(in);
		}
	}

	/** The first row of the engine file's array "key" whose field "field" is "value", or null. */
	public JSONObject row(String key, String field, Object value) throws Exception {
		for (Object o : (JSONArray) engine().get(key)) {
			if (value.equals(((JSONObject) o).get(field))) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public void setEngine(String key, Object value) throws Exception {
		JSONObject data = engine();
		data.put(key, value);
		Files.writeString(engine, data.toJSONString());
	}
}
