/* Host stand-in: the Eclipse workbench. */
package org.eclipse.ui;

public interface IWorkbench {
  IWorkbenchWindow getActiveWorkbenchWindow();
}
