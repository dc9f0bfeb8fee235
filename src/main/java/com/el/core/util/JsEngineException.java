/*
 * Unchecked exception that carries a script's text, its bindings and the ScriptException message.
 * Its package-private constructor means only this package creates it.
 */
package com.el.core.util;

import javax.script.Bindings;
import javax.script.ScriptException;

public class JsEngineException extends RuntimeException {

   private final String scripts;

   private final Bindings params;

   private final String error;

   JsEngineException(String scripts, Bindings params, ScriptException error) {
      this.scripts = scripts;
      this.params = params;
      // Only the message is kept. The ScriptException is not attached as the cause.
      this.error = error.getMessage();
   }

   public String getScripts() {
      return scripts;
   }

   public Bindings getParams() {
      return params;
   }

   public String getError() {
      return error;
   }
}
