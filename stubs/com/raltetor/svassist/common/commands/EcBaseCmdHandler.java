/* Host stand-in: the IDE. */
package com.raltetor.svassist.common.commands;

import org.eclipse.core.commands.*;
import org.eclipse.core.runtime.*;

public abstract class EcBaseCmdHandler extends AbstractHandler {

  public Object execute(ExecutionEvent event) throws ExecutionException {
    return baseExecute(event, new NullProgressMonitor());
  }

  protected abstract Object baseExecute(ExecutionEvent event, IProgressMonitor monitor) throws ExecutionException;
}
