/*
 * Event carrying public, mutable type and value numbers and an optional task name. The task stays
 * null unless the four-argument constructor is used, and toString prints all three fields.
 */
package unnamed;

import java.util.EventObject;

public class ProgressEvent2 extends EventObject {

  public int type;
  public int value;
  public String task = null;
  
  public ProgressEvent2(Object source, int type, int value) {
    super(source);
    this.type = type;
    this.value = value;
  } 

  public ProgressEvent2(Object source, int type, int value, String task) {
	  this(source, type, value);
	  this.task = task;
  } 

  public  String  toString () {   
    String text = "[ProgressEvent] type=" + this.type + " value=" + this.value +" task=" + this.task;
    return text; 
  }
  
}
