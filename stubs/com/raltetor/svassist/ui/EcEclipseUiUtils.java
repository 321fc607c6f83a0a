/* Host stand-in: the IDE. */
package com.raltetor.svassist.ui;

import org.eclipse.jface.viewers.*;
import org.eclipse.ui.PlatformUI;

public class EcEclipseUiUtils {

  public static IStructuredSelection getSelection() {
    ISelection selection = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().getSelection();
    return selection instanceof IStructuredSelection ? (IStructuredSelection)selection : StructuredSelection.EMPTY;
  }
}
