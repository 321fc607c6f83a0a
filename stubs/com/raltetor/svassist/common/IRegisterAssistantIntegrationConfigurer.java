/* Host stand-in: the IDE. */
package com.raltetor.svassist.common;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IRegisterAssistantIntegrationConfigurer {
  String getRAProjectName();
  String getRAProjectLocation();
  void updateAfterGeneration(IProgressMonitor monitor);
}
