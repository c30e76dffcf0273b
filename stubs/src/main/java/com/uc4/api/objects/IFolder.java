package com.uc4.api.objects;

/** AE stand-in: a folder of the engine file's "folders", known by its full path ("/JOBS/ABC"). */
public interface IFolder {

	String fullPath();
}
