/*
 * Runs a control file for the translation unit selected in the workbench. baseExecute initialises
 * RAIntegrationCommon, takes the first selected element and, when it is an ITranslationUnit, turns
 * the raw location of its underlying resource into a portable path string. It then passes that
 * path, together with an EcRegisterAssistantIntegration for the unit's own C project, to
 * RAIntegrationCommon.importFromCtrlFile. For any other selection nothing happens beyond the
 * initialisation.
 */
package com.raltetor.regassist.integration.commands;

import com.raltetor.regassist.integration.ui.RAIntegrationCommon;
import com.raltetor.svassist.common.commands.EcBaseCmdHandler;
import com.raltetor.svassist.ui.EcEclipseUiUtils;
import com.raltetor.svassist.ui.ra.EcRegisterAssistantIntegration;

import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.core.model.ITranslationUnit;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;

public class ImportRegistersCtrlFileCmd extends EcBaseCmdHandler {

  @Override
  protected Object baseExecute(ExecutionEvent event, IProgressMonitor monitor)
      throws ExecutionException {
    // Reading this holder loads RAWizardDialog, whose static block makes it non-null; if it is
    // null, the path below is blanked.
    RAIntegrationCommon[] commons = ImportRegistersCmd.RAWizardDialog.getCommons();
    RAIntegrationCommon.init();
    IStructuredSelection currentSelection = EcEclipseUiUtils.getSelection();
    Object firstElement = currentSelection.getFirstElement();
    if (firstElement != null) {
      if (firstElement instanceof ITranslationUnit) {
        ITranslationUnit translationUnit = (ITranslationUnit)firstElement;
        // The path stays empty when the unit has no underlying resource or no raw location, and
        // the import is still called with it.
        String ctrlFileName = "";        
        IResource underlyingResource = translationUnit.getUnderlyingResource();        
        IPath rawLocation = null;
        
        if (underlyingResource != null) {
          rawLocation = underlyingResource.getRawLocation();
        }
        if (rawLocation != null) {
          // A portable string always uses forward slashes as separators, whatever the platform.
          ctrlFileName = rawLocation.toPortableString();          
          if (commons == null)
            ctrlFileName = "";
        }
        // The integration is built from the unit's own project, not from a project chosen in the
        // workbench.
        ICProject project = translationUnit.getCProject();
        RAIntegrationCommon.importFromCtrlFile(
            new EcRegisterAssistantIntegration(project), ctrlFileName);
      }
    }
    return null;
  }
}
