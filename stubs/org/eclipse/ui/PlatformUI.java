/* Host stand-in: the Eclipse workbench. */
package org.eclipse.ui;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;

public final class PlatformUI {

  private static Shell shell;
  private static ISelection selection;

  /**
   * Eclipse's PlatformUI has no such method; here the window only reports these arguments.
   */
  public static void setActiveWindow(Shell windowShell, ISelection windowSelection) {
    shell = windowShell;
    selection = windowSelection;
  }

  public static IWorkbench getWorkbench() {
    return () -> new IWorkbenchWindow() {
      public Shell getShell() { return shell; }
      public ISelectionService getSelectionService() { return () -> selection; }
    };
  }
}
