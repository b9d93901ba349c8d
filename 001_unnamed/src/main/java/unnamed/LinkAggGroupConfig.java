/*
 * Reads and writes link aggregation group settings as integer data items added to transactions,
 * with LagGroupControl serving both as the source of the member levels to write and as the target
 * for availability and the decoded group. The availability read decides whether to go on; when the
 * group is unavailable, handleInput finishes the module. Member reads collect one Level per
 * answered group ID up to MAX_LEVELS, and onAborted turns the collected list into an
 * EthernetLinkAggDataGroup. Writes step App up from 1: buildConnectRequest writes entry 1, each
 * buildOffRequest writes the next entry, and the module finishes once App passes 20.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class LinkAggGroupConfig
	extends	TerminalModule
{
	public LinkAggGroupConfig( String moduleName,
							   MonitorHost monitor,
							   Address destination,
							   LagGroupControl theValidator )
		{
			// ------------
			super( moduleName, monitor, destination );
			if ( theValidator == null )
			{
				// A missing validator is rejected before any field is set, because every read and
				// write path calls it.
				throw new NullPointerException();
			}
			validator = theValidator;
		}
		
		// ------------
		public final void buildRequest( Transaction transRef )
		{
			// ------------
			transRef.addEntry( new IntegerDataItem( openReader(), AlarmKind.LINK_AGG_AVAILABLE, 0 ) );
		}
		
		// ------------
		public final void buildResetRequest( Transaction transRef )
		{
			// ------------
			setMode( 2 );
			// A reset starts over: the read index goes back to 0 and previously collected members
			// are dropped before the reads for index 0 are queued.
			memberIndex = 0;
			members.clear();
			writeGroupItems( transRef );
		}
		
		// ------------
		public final void buildInitRequest( Transaction transRef )
		{
			// ------------
			writeGroupItems( transRef );
		}
		
		// ------------
		private void writeGroupItems( Transaction transaction )
		{
			// ------------
			transaction.addEntry( new IntegerDataItem( openReader(), AlarmKind.LINK_AGG_MEMBER, memberIndex ) );
			// The flag and the weight are both read at memberIndex, which addMemberEntry moves to
			// the last group ID it accepted.
			transaction.addEntry( new IntegerDataItem( openReader(), AlarmKind.LINK_AGG_WEIGHT, memberIndex ) );
		}
		
		// ------------
		public final void buildConnectRequest( Transaction transRef )
		{
			// ------------
			pass = MAX_LEVELS;
			// pass holds MAX_LEVELS (7), so entries 1 to 7 take values from the validator and
			// later entries are written as empty.
			App = 1;
			writeStep( transRef );
		}
		
		// ------------
		public final void buildOffRequest( Transaction transRef )
		{
			// ------------
			App++;
			writeStep( transRef );
		}
		
		// ------------
		private void writeStep( Transaction transaction )
		{
			// ------------
			assert App > 0;
			
			int theMember;
			int theWeight;
			// Entry App uses validator link App-1. For example, App 3 reads getLink(2): if it is
			// flagged with level 5, member 1 and weight 5 are written; if it is unflagged, 0 and 0
			// are written. App 12 writes 0 and 0, and App 21 finishes without writing.
			if ( App <= pass )
			{
				// ------------
				final Level l = validator.getLink( App - 1 );
				if ( l.flagged )
				{
					theMember = 1;
					theWeight = l.level;
				}
				else
				{
					theMember = 0;
					theWeight = 0;
				}
			}
			// ----------
			// finish once past the last member
			else if ( App > 20 )
			{
				// ------------
				finish();
				// Returning here keeps any items from being added after finish.
				return;
			}
			else
			{
				theMember = 0;
				theWeight = 0;
			}
			
			// Each step adds two items, the member flag and then the weight, both addressed by
			// App.
			IntegerDataItem writer = new IntegerDataItem( openWriter(), AlarmKind.LINK_AGG_MEMBER, App );
			writer.value = theMember;
			transaction.addEntry( writer );
			writer = new IntegerDataItem( openWriter(), AlarmKind.LINK_AGG_WEIGHT, App );
			writer.value = theWeight;
			transaction.addEntry( writer );
		}
		
		// ------------
		public final void handleInput( Object[] data )
		{
			// ------------
			final IntegerDataItem state = (IntegerDataItem) data[ 0 ];
			try
			{
				available = LinkAggAvailability.fromValue( state.value );
			}
			catch ( IllegalArgumentException e )
			{
				// An unknown availability code is logged and treated as not available instead of
				// stopping with the exception.
				logChange( "Link Aggregation Group Available", "Invalid/Unknown", "false" );
				available = false;
			}
			
			validator.setAvailable( available );
			
			if ( !available )
			{
				// Finishing here stops the sequence when the group is unavailable.
				finish();
			}
		}
		
		// ------------
		public final void handleOutput( Object[] data )
		{
			// ------------
			final ProtocolMessage message = (ProtocolMessage) data[ 0 ];
			final MultiPartValue idMessage = message.data;
			// The group ID is the first part of the message's multi-part value.
			final int groupID = idMessage.getFirstPartValue();
			
			final IntegerDataItem memberFlag = (IntegerDataItem) data[ 0 ];
			final IntegerDataItem memberWeight = (IntegerDataItem) data[ 1 ];
			addMemberEntry( groupID, memberFlag.value, memberWeight.value );
		}
		
		// ------------
		private void addMemberEntry( int groupID, int memberFlag, int memberWeight )
		{
			// ------------
			Level level;
			// Only group IDs up to 7 are recorded; a larger ID is ignored and leaves memberIndex
			// unchanged. Flag 1 builds Level.of(weight, true), and a weight it rejects is logged
			// and becomes Level.NONE. Flag 0 gives Level.NONE, and any other flag is logged and
			// also becomes Level.NONE.
			if ( groupID <= MAX_LEVELS )
			{
				// ------------
				switch ( memberFlag )
				{
					// ----------
					case 1:
					{
						// ------------
						try
						{
							level = Level.of( memberWeight, true );
						}
						catch ( IllegalArgumentException e )
						{
							logChange( "Link Aggregation Group Weight", "Invalid/Unknown", "0" );
							// ----------
							// but keep going, with falsy member
							level = Level.NONE;
							break;
						}
						// ------------
						break;
					}
					case 0:
					{
						level = Level.NONE;
						break;
					}
					default:
					{
						// ------------
						logChange( "Link Aggregation Group ID", "Invalid/Unknown", "0" );
						// ----------
						// but keep going, with falsy member
						level = Level.NONE;
						break;
					}
				}

				// ----------
				// record the member, even if it was wrong
				members.add( level );
				// Members are appended in arrival order, so their position in the list, not the
				// group ID, fixes their order in the built group.
				memberIndex = groupID;
			}
		}
		
		// ------------
		public final void onAborted()
		{
			// ------------
			buildGroup();
			// The collected members are handed to the validator before the superclass handles the
			// abort.
			super.onAborted();
		}
		
		// ------------
		private void buildGroup()
		{
			// ------------
			final Level[] pcType = new Level[ members.size() ];
			// The array is sized to the list, so toArray fills it in list order.
			final Level[] boxing = (Level[]) members.toArray( pcType );
			try
			{
				final EthernetLinkAggDataGroup pattern = EthernetLinkAggDataGroup.forPorts( boxing );
				// Any exception while building the group is logged, and the validator falls back
				// to ALL_DEFAULT so it always receives a mode.
				validator.setMode( pattern );
			}
			catch ( Exception e )
			{
				// ------------
				// bad group entry
				logChange( "Link Aggregation Group", "Invalid/Unknown", "Disable" );
				// ----------
				// but keep going, with the default
				// group data
				validator.setMode( EthernetLinkAggDataGroup.ALL_DEFAULT );
			}
		}

		// ------------
		private static final int MAX_LEVELS = 7;
		
		// ------------
		private final List members = new ArrayList();
		
		// ------------
		private final LagGroupControl validator;
		
		// ------------
		private int pass;
		
		// ------------
		private int App;

		// ------------
		private int memberIndex;

		// ------------
		private boolean available;

}
