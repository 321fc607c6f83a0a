package com.raltetor.regassist.dm;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

/** A Register Assistant project: register definitions with a name and a location (folder). */
public class RAProject extends RADefinitionContainer {

  private final String name;
  private final String location;

  public RAProject(String name, String location) {
    this.name = name;
    this.location = location;
  }

  /** Writes the registers as a C header into the project's location. */
  public void generate(String fileName) throws IOException {
    List<String> lines = new ArrayList<>();
    registers.forEach((register, offset) -> lines.add(String.format("#define %s 0x%X", register, offset)));
    Files.write(Path.of(location, fileName), lines);
  }
}
