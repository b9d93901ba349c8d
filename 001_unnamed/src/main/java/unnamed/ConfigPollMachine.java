/*
 * Drives a configuration save and switch on a terminal as a state machine fed by integer events.
 * Sending -3 to applyStatus while IDLE sends the save request. Each start method sends one
 * transaction and stores its handle in pendingHandle, and the matching listener turns the reply
 * into an event number and feeds it back to applyStatus. The states run from save check, through
 * save-value poll, switch request, switch poll and final status poll, and then back to IDLE,
 * calling commit on success or failCommit with a message on failure. A send that throws schedules
 * event 0 one second later, and event -2 from any busy state returns to IDLE and releases the
 * session.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public final class ConfigPollMachine extends AbstractTerminalSession
{
  // Reply to the save request: event 2 on success, 0 otherwise.
  private ItemSelectionListener saveCheckListener =
    new ItemSelectionListener()
    {
      public final void notifyEvent(ItemSelectionEvent event)
      {
        // A reply counts only when it comes from the transaction sent last; a reply from any other
        // source, or an event index other than 0, becomes failure event 0.
        if (pendingHandle != null
            && pendingHandle.equals(event.getSource()))
        {
          if (event.index == 0)
          {
            Transaction t = pendingHandle.dequeue();
            // A transaction carrying a status is an error reply: it is described and reported as
            // 0, which fails the save from the save-check state.
            if (t.hasStatus())
            {
              t.describe();
              applyStatus(0);
            }
            else
            {
              applyStatus(2);
            }
          }
          else
          {
            applyStatus(0);
          }
        }
        else
        {
          applyStatus(0);
        }
      }
    };
  
  // Reply to a poll of the save status.
  private ItemSelectionListener saveValueListener =
    new ItemSelectionListener()
    {
      public final void notifyEvent(ItemSelectionEvent event)
      {
        if (pendingHandle != null
            && pendingHandle.equals(event.getSource()))
        {
          if (event.index == 0)
          {
            Transaction t = pendingHandle.dequeue();
            if (t.hasStatus())
            {
              // Status 66 maps to 0 without being described, and other statuses are described
              // first; in the save-value state both cases repeat the poll rather than failing.
              if (t.isStatus(66))
              {
                applyStatus(0);
              }
              else
              {
                t.describe();
                applyStatus(0);
              }
            }
            else
            {
              Object[] entries = t.getEntries();
              int configSaveStatus = ((IntegerDataItem) entries[0]).value;
              new StringBuffer()
                .append("Config save poll value - ")
                .append(configSaveStatus)
                .toString();
              // Save status 1 or 2 gives 3 (poll again), 3 gives 5 (saved, go on to switch) and 4
              // gives 4 (save failed); any other value gives 0, which also polls again.
              switch (configSaveStatus)
              {
              case 1:
              case 2:
                applyStatus(3);
                break;
              case 3:
                applyStatus(5);
                break;
              case 4:
                applyStatus(4);
                break;
              default:
                applyStatus(0);
              }
            }
          }
          else
          {
            applyStatus(0);
          }
        }
        else
        {
          applyStatus(0);
        }
      }
    };
  
  // Reply to the switch request: event 6 on success, 0 otherwise.
  private ItemSelectionListener saveConfirmListener =
    new ItemSelectionListener()
    {
      public final void notifyEvent(ItemSelectionEvent event)
      {
        if (pendingHandle != null
            && pendingHandle.equals(event.getSource()))
        {
          if (event.index == 0)
          {
            Transaction t = pendingHandle.dequeue();
            if (t.hasStatus())
            {
              t.describe();
              applyStatus(0);
            }
            else
            {
              // Event 6 leads on to the switch poll, closing connections first when there are
              // changes.
              applyStatus(6);
            }
          }
          else
          {
            applyStatus(0);
          }
        }
        else
        {
          applyStatus(0);
        }
      }
    };
  
  // Reply to a poll of the switch status.
  private ItemSelectionListener switchPollListener =
    new ItemSelectionListener()
    {
      public final void notifyEvent(ItemSelectionEvent event)
      {
        if (pendingHandle != null
            && pendingHandle.equals(event.getSource()))
        {
          if (event.index == 0)
          {
            Transaction t = pendingHandle.dequeue();
            if (t.hasStatus())
            {
              if (t.isStatus(66))
              {
                applyStatus(0);
              }
              else
              {
                t.describe();
                applyStatus(0);
              }
            }
            else
            {
              Object[] entries = t.getEntries();
              int switchStatus = ((IntegerDataItem) entries[0]).value;
              new StringBuffer()
                .append("Config poll switch value - ")
                .append(switchStatus)
                .toString();
              // Switch status 1 or 2 gives 7 (poll again), 3 gives 8 (go on to the final status
              // poll) and 4 gives 9 (switch failed); any other value gives 0 and the poll repeats.
              switch (switchStatus)
              {
              case 1:
              case 2:
                applyStatus(7);
                break;
              case 3:
                applyStatus(8);
                break;
              case 4:
                applyStatus(9);
                break;
              default:
                applyStatus(0);
              }
            }
          }
          else
          {
            applyStatus(0);
          }
        }
        else
        {
          applyStatus(0);
        }
      }
    };
  
  // Reply to a poll of the final configuration status.
  private ItemSelectionListener statusPollListener =
    new ItemSelectionListener()
    {
      public final void notifyEvent(ItemSelectionEvent event)
      {
        if (pendingHandle != null
            && pendingHandle.equals(event.getSource()))
        {
          if (event.index == 0)
          {
            Transaction t = pendingHandle.dequeue();
            if (t.hasStatus())
            {
              if (t.isStatus(66))
              {
                applyStatus(0);
              }
              else
              {
                t.describe();
                applyStatus(0);
              }
            }
            else
            {
              Object[] entries = t.getEntries();
              int switchStatus = ((IntegerDataItem) entries[0]).value;
              new StringBuffer()
                .append("Config status value - ")
                .append(switchStatus)
                .toString();
              // Unlike the other polls, an unknown value here ends in failure: 2 gives 10
              // (commit), 6 gives 11 (poll again) and any other value gives 12 (final status
              // error).
              switch (switchStatus)
              {
              case 2:
                applyStatus(10);
                break;
              case 6:
                applyStatus(11);
                break;
              default:
                applyStatus(12);
                break;
              }
            }
          }
          else
          {
            applyStatus(0);
          }
        }
        else
        {
          applyStatus(0);
        }
      }
    };
  
  public ConfigPollMachine(String doName, MonitorHost aHost, ParentedComponent session)
  {
    super(doName, aHost, session);
    
    // Starting in IDLE means only event -3 has any effect until a run begins.
    setStatus(IDLE);
  }
  
  // Events: -3 starts a save from IDLE, -2 releases the session,
  // -1 and 0 repeat the current poll or report a failure,
  // 2 to 12 come from the transaction listeners.
  public final void applyStatus(int anEvent)
  {
    // Each state acts only on the events listed for it; any other event leaves the state and the
    // session unchanged.
    switch (status)
    {
    case SAVE_CHECK_COMPLETE_OBJECT:
      switch (anEvent)
      {
      // Event -2 abandons the sequence from any busy state, but IDLE has no case for it.
      case -2:
        setStatus(IDLE);
        release();
        break;
      // Here 0 means the save request itself failed, so a send exception in startSave turns into a
      // save error one second later through scheduleEvent.
      case -1:
      case 0:
        setStatus(IDLE);
        reportSaveError();
        break;
      case 2:
        setStatus(SAVE_VALUE_CHECK_IN_PROGRESS_OBJECT);
        startSaveValuePoll();
        break;
      default:
        new StringBuffer()
          .append("Unexpected event - ")
          .append(anEvent)
          .append(" in state - ")
          .append(status)
          .toString();
      }
      break;
    case SAVE_VALUE_CHECK_IN_PROGRESS_OBJECT:
      switch (anEvent)
      {
      case -2:
        setStatus(IDLE);
        release();
        break;
      case -1:
      case 0:
      // Event 3 ("still saving"), a failed reply and a delayed retry all repeat the save-value
      // poll, so this state loops until the device reports 3 or 4.
      case 3:
        startSaveValuePoll();
        break;
      case 4:
        setStatus(IDLE);
        reportSaveError();
        break;
      case 5:
        setStatus(SAVE_CONFIRM_CHECK_IN_PROGRESS_OBJECT);
        startSaveConfirmPoll();
        break;
      default:
        new StringBuffer()
          .append("Unexpected event - ")
          .append(anEvent)
          .append(" in state - ")
          .append(status)
          .toString();
      }
      break;
    case SAVE_CONFIRM_CHECK_IN_PROGRESS_OBJECT:
      switch (anEvent)
      {
      case -2:
        setStatus(IDLE);
        release();
        break;
      // In this state -1 is ignored while 0 reports a switch error, so a failed switch request
      // fails the run instead of being retried.
      case -1:
        break;
      case 0:
        setStatus(IDLE);
        reportSwitchError();
        break;
      case 6:
        // Connections are closed only when there are changes; the switch and status polls that
        // follow send through getDefaultSession rather than getSession.
        if (hasChanges())
        {
          ConnectionManager2.getInstance().closeAll();
        }
        setStatus(SWITCH_PROGRESS_IN_PROGRESS_OBJECT);
        startSwitchPoll();
        break;
      default:
        new StringBuffer()
          .append("Unexpected event - ")
          .append(anEvent)
          .append(" in state - ")
          .append(status)
          .toString();
      }
      break;
    case SWITCH_PROGRESS_IN_PROGRESS_OBJECT:
      switch (anEvent)
      {
      case -2:
        setStatus(IDLE);
        release();
        break;
      case -1:
      case 0:
      // Event 7 keeps polling the switch; 8 moves on and 9 gives up with a switch error.
      case 7:
        startSwitchPoll();
        break;
      case 8:
        setStatus(CONFIG_POLL_IN_PROGRESS_OBJECT);
        startStatusPoll();
        break;
      case 9:
        setStatus(IDLE);
        reportSwitchError();
        break;
      default:
        new StringBuffer()
          .append("Unexpected event - ")
          .append(anEvent)
          .append(" in state - ")
          .append(status)
          .toString();
      }
      break;
    case CONFIG_POLL_IN_PROGRESS_OBJECT:
      switch (anEvent)
      {
      case -2:
        setStatus(IDLE);
        release();
        break;
      case -1:
      case 0:
      case 11:
        startStatusPoll();
        break;
      // Event 10 is the only path that reaches commit.
      case 10:
        setStatus(IDLE);
        commit();
        break;
      case 12:
        setStatus(IDLE);
        reportFinalStatusError();
        break;
      default:
        new StringBuffer()
          .append("Unexpected event - ")
          .append(anEvent)
          .append(" in state - ")
          .append(status)
          .toString();
      }
      break;
    case IDLE:
      switch (anEvent)
      {
      // Replies that arrive while IDLE fall to the default branch and are ignored.
      case -3:
        // The state is set before sending so that any event produced by the send is read in the
        // new state.
        setStatus(SAVE_CHECK_COMPLETE_OBJECT);
        startSave();
        break;
      default:
        new StringBuffer()
          .append("Unexpected event - ")
          .append(anEvent)
          .append(" in state - ")
          .append(status)
          .toString();
      }
      break;
    }
  }
  
  private void reportFinalStatusError()
  {
    failCommit("Final status value was incorrect.");
  }
  
  private void reportSwitchError()
  {
    failCommit("Could not switch configuration.");
  }
  
  private void reportSaveError()
  {
    failCommit("Could not save configuration.");
  }
  
  private void startSave()
  {
    // The request carries two entries, SAVE_CONFIG with value 0 and SAVE_STATUS with value 1, in
    // one transaction.
    IntegerDataItem saveConfig = new IntegerDataItem(
        PortContext.TERMINAL_ENABLED, AlarmKind.SAVE_CONFIG, new MultiPartValue(0));
    saveConfig.value = 0;
    Transaction t = new Transaction(saveConfig);
    IntegerDataItem saveStatus = new IntegerDataItem(
        PortContext.TERMINAL_ENABLED, AlarmKind.SAVE_STATUS, new MultiPartValue(0));
    saveStatus.value = 1;
    t.addEntry(saveStatus);
    try
    {
      pendingHandle =
        getSession().sendMessage(
            saveCheckListener,
            this,
            t,
            8, 1,
            0);
    }
    catch (Exception e)
    {
      // Timer will wake the state machine up again.
      scheduleEvent(0);
    }
  }
  
  // Feeds the given event back into the state machine after one second.
  private void scheduleEvent(final int status)
  {
    // A Swing Timer calls its listener on the event dispatch thread, so the delayed event runs
    // there and not on the caller's thread.
    Timer timer =
      new Timer(
          1000,
          new ActionListener()
          {
            public final void actionPerformed(ActionEvent e)
            {
              applyStatus(status);
            }
          });
    // With repeats off the timer fires once, giving exactly one retry per failed send.
    timer.setRepeats(false);
    timer.start();
  }
  
  private void startSaveValuePoll()
  {
    // The poll sends only the SAVE_STATUS entry and assigns no value, unlike the request in
    // startSave.
    IntegerDataItem saveConfig = new IntegerDataItem(
        PortContext.TERMINAL_ENABLED, AlarmKind.SAVE_STATUS, new MultiPartValue(0));
    Transaction t = new Transaction(saveConfig);
    try
    {
      pendingHandle =
        getSession().sendMessage(
            saveValueListener,
            this,
            t,
            2, 1,
            0);
    }
    catch (Exception e)
    {
      // Timer will wake the state machine up again.
      scheduleEvent(0);
    }
  }

  private void startSaveConfirmPoll()
  {
    // Writing SWITCH_STATUS with value 1 is the switch request; saveConfirmListener answers it
    // with 6 on success.
    IntegerDataItem saveConfig = new IntegerDataItem(
        PortContext.TERMINAL_ENABLED, AlarmKind.SWITCH_STATUS, new MultiPartValue(0));
    saveConfig.value = 1;
    Transaction t = new Transaction(saveConfig);
    try
    {
      pendingHandle =
        getSession().sendMessage(
            saveConfirmListener,
            this,
            t,
            8, 1,
            0);
    }
    catch (Exception e)
    {
      // Timer will wake the state machine up again.
      scheduleEvent(0);
    }
  }

  private void startSwitchPoll()
  {
    IntegerDataItem saveConfig = new IntegerDataItem(
        PortContext.TERMINAL_ENABLED, AlarmKind.SWITCH_STATUS, new MultiPartValue(0));
    // The poll reads SWITCH_STATUS with no value assigned and goes through getDefaultSession.
    Transaction t = new Transaction(saveConfig);
    try
    {
      pendingHandle =
        getDefaultSession().sendMessage(
            switchPollListener,
            this,
            t,
            2, 1,
            0);
    }
    catch (Exception e)
    {
      // Timer will wake the state machine up again.
      scheduleEvent(0);
    }
  }

  private void startStatusPoll()
  {
    IntegerDataItem saveConfig = new IntegerDataItem(
        PortContext.TERMINAL_ENABLED, AlarmKind.CONFIG_STATUS, new MultiPartValue(0));
    // Reads CONFIG_STATUS, whose reply decides between commit, another poll and the final status
    // error.
    Transaction t = new Transaction(saveConfig);
    try
    {
      pendingHandle =
        getDefaultSession().sendMessage(
            statusPollListener,
            this,
            t,
            2, 1,
            0);
    }
    catch (Exception e)
    {
      // Timer will wake the state machine up again.
      scheduleEvent(0);
    }
  }

  /**
   * The states are numbered 0 to 5 from this base, and IDLE is 5.
   */
  private static final int BASE_STATUS = 0;
  private static final int SAVE_CHECK_COMPLETE_OBJECT = BASE_STATUS + 0;
  private static final int SAVE_VALUE_CHECK_IN_PROGRESS_OBJECT = BASE_STATUS + 1;
  private static final int SAVE_CONFIRM_CHECK_IN_PROGRESS_OBJECT = BASE_STATUS + 2;
  private static final int SWITCH_PROGRESS_IN_PROGRESS_OBJECT = BASE_STATUS + 3;
  private static final int CONFIG_POLL_IN_PROGRESS_OBJECT = BASE_STATUS + 4;
  private static final int IDLE = BASE_STATUS + 5;
  
}
