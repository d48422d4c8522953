package oracle.spatial.network.editor;

/**
 * What a click on the canvas does: in browsing mode it shows the nearest node or link; in editing
 * mode it also goes to the editing panel shown.
 */
class Mode
{
  static final Mode BROWSING_MODE = new Mode();
  static final Mode EDITING_MODE = new Mode();

  private Mode()
  {
  }
}
