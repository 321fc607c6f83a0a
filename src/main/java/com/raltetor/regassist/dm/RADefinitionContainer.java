package com.raltetor.regassist.dm;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

/** Register definitions, name to address offset, in the order read. */
public class RADefinitionContainer {

  protected final Map<String, Long> registers = new LinkedHashMap<>();

  /** Reads a register file: one NAME,OFFSET a line, the offset decimal or 0x-hex. */
  public void importRegisters(Path file) throws IOException {
    for (String line : Files.readAllLines(file)) {
      if (line.isBlank()) continue;
      String[] fields = line.split(",");
      if (fields.length != 2) throw new IllegalArgumentException("Bad register line: " + line);
      registers.put(fields[0].trim(), Long.decode(fields[1].trim()));
    }
  }
}
