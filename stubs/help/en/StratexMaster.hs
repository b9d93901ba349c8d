<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in help set (test data, not the real manuals): the file name is the one the help
     subsystem (wmt.reflection.WorkingHelpSubsystem) opens under <InstallDirectory>/help/en. -->
<!DOCTYPE helpset PUBLIC "-//Sun Microsystems Inc.//DTD JavaHelp HelpSet Version 2.0//EN"
  "http://java.sun.com/products/javahelp/helpset_2_0.dtd">
<helpset version="2.0">
  <title>Terminal Manager Help</title>
  <maps>
    <homeID>EUPC01PortalIntroduction</homeID>
    <mapref location="Map.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Contents</label>
    <type>javax.help.TOCView</type>
    <data>toc.xml</data>
  </view>
</helpset>
