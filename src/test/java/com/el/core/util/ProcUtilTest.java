/*
 * Tests ProcUtil.runCommand. It must succeed on exit 0, throw a RuntimeException naming the exit
 * code otherwise, and not hang when output exceeds what a pipe buffers. It calls sh and echo, so
 * it needs a Unix-like shell.
 */
package com.el.core.util;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class ProcUtilTest {

   @Test
   void runsCommandAndFailsOnNonZeroExit() {
      assertDoesNotThrow(() -> ProcUtil.runCommand("echo", "hello"));

      RuntimeException e = assertThrows(RuntimeException.class,
            () -> ProcUtil.runCommand("sh", "-c", "exit 3"));
      assertTrue(e.getMessage().contains("exit code = 3"));
   }

   @Test
   @Timeout(30)
   void runsCommandWithMoreOutputThanThePipeHolds() {
      // Each printf writes 100000 zero-padded digits, first to stdout and then to stderr. If
      // either stream were left unread the child would block, and the 30-second timeout would fail
      // the test.
      assertDoesNotThrow(() -> ProcUtil.runCommand("sh", "-c", "printf %0100000d 0; printf %0100000d 0 >&2"));
   }
}
