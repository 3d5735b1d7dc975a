/*
 * Names parsed from a resource url (zip file, unzip folder and version), bound to the manager that
 * parsed them.
 */
package com.qq.im.capture.textmode;

public class TextTemplateManager$ResInfo
{
  public String dirName;
  public String version;
  public String zipName;
  final TextTemplateManager manager;
  
  public TextTemplateManager$ResInfo(TextTemplateManager paramManager)
  {
    this.manager = paramManager;
  }
}
