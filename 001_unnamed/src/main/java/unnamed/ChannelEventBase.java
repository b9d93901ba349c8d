/*
 * Alarm panel that registers, for each port index below the port count (default 32), a
 * line-loopback indicator on that port's output OID and a radio-loopback indicator on its input
 * OID; subclasses supply both OIDs.
 */
package unnamed;

import wmt.common.framework.EventOID;

public abstract class ChannelEventBase
   extends AlarmPanel
{

   public ChannelEventBase(
      String name,
      EventObjectSet evs,
      ActivatableView aov,
      ModuleContext ctxt)
   {
      super(name, evs, aov, ctxt);
   }//ChannelEventBase


   public final void setPortCount(int size)
   {
      // Checked only when assertions are enabled; the count must be set before initIndicators to
      // take effect.
      assert size > 0;
      this.portCount = size;
   }//setPortCount


   public final void initIndicators()
   {
      super.initIndicators();
      for (int i = 0; i < portCount; i++)
      {
         EventOID inOID = this.getInputPort(i);
         EventOID outOID = this.getOutputPort(i);
         this.addIndicator(i, TributaryStatus.LINE_LOOPBACK, createAlarmCondition(outOID, false));
         this.addIndicator(i, TributaryStatus.RADIO_LOOPBACK, createAlarmCondition(inOID, false));
      }
   }//updatePorts


   public abstract EventOID getInputPort(int inIndex);

   public abstract EventOID getOutputPort(int outIndex);

   private int portCount = 32;
}//class
