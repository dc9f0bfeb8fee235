/*
 * Runs an external command with stderr merged into stdout. Each output line is logged at info
 * level as it arrives. It then waits for the exit code and throws RuntimeException if the code is
 * nonzero.
 */
package com.el.core.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ProcUtil {

   private static final Logger log = LoggerFactory.getLogger(ProcUtil.class);

   private static final String LOG_CHARSET = "UTF-8";

   public static void runCommand(String... commandAndArgs) throws IOException, InterruptedException {

      log.info("[CORE-PROC] {}", Arrays.asList(commandAndArgs));

      ProcessBuilder pb = new ProcessBuilder();

      Process p = pb.command(commandAndArgs).redirectErrorStream(true).start();

      // Draining the output before waitFor stops the child from blocking on a full pipe. This
      // returns only when the stream ends, normally when the process closes its output.
      logStream(p.getInputStream());

      int exitCode = p.waitFor();

      if (exitCode != 0)
         throw new RuntimeException(
               String.format("Run command '%s' failed (exit code = %s)", pb.command(), exitCode));
   }

   public static void logStream(InputStream in) throws IOException {

      // Output is decoded as UTF-8 whatever the platform default is. The try-with-resources also
      // closes the given stream.
      try (BufferedReader outputReader = new BufferedReader(new InputStreamReader(in, LOG_CHARSET))) {
         String line;
         while ((line = outputReader.readLine()) != null)
            log.info("[CORE-PROC] {}", line);
      }
   }
}
