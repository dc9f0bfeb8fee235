package com.el.core.util;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ProcUtilTest {

   @Test
   void runsCommandAndFailsOnNonZeroExit() {
      assertDoesNotThrow(() -> ProcUtil.runCommand("echo", "hello"));

      RuntimeException e = assertThrows(RuntimeException.class,
            () -> ProcUtil.runCommand("sh", "-c", "exit 3"));
      assertTrue(e.getMessage().contains("exit code = 3"));
   }
}
