/*
 * Holds a set of models, each stored once, alongside an ordered list of (identifier, node, model)
 * entries for lookups. addEntry and merge fill both lists in parallel. findModel searches by
 * identifier alone and findModelFor by identifier and node, each returning the first match in
 * insertion order or null. Equality and hashing use only the model list, so two sets with the same
 * models in the same order are equal whatever their identifiers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ModelSet
{
    /**
     * Distinct models in insertion order; used by toArray, isAllValid, equals and hashCode.
     */
    private final List models;
    /**
     * Entries in the same order as models, searched by the find methods and shown by toString.
     */
    private final List entries;

    public ModelSet()
    {
        models = new ArrayList();
        entries = new ArrayList();
    }

    public final void addEntry(ModelIdentifier modelidentifier, RingNode eventnode, Describable2 lifecycle)
    {
        if(lifecycle == null)
        {
            // When lifecycle is null the identifier is printed before the null checks below reject
            // it.
            System.out.println((new StringBuffer()).append("modelIdentifier = ").append(modelidentifier).toString());
        }
        Preconditions.checkNotNull(modelidentifier, lifecycle);
        // The ModelEntry constructor throws NullPointerException if the identifier or the model is
        // null.
        ModelEntry modelentry = new ModelEntry(modelidentifier, eventnode, lifecycle);
        // A model already held is skipped even under another identifier or node, so findModel for
        // that second identifier then returns null.
        if(!models.contains(lifecycle) && !entries.contains(modelentry))
        {
            models.add(lifecycle);
            entries.add(modelentry);
        }
    }

    public final void merge(ModelSet modelset)
    {
        if(modelset == null)
        {
            throw new NullPointerException();
        }
        // Replays the other set's entries in order through addEntry, so the same duplicate rule
        // applies.
        for(int i = 0; i < modelset.entries.size(); i++)
        {
            ModelEntry modelentry = (ModelEntry)modelset.entries.get(i);
            addEntry(modelentry.identifier, modelentry.options, modelentry.lifecycle);
        }

    }

    public final Describable2 findModel(ModelIdentifier modelidentifier)
    {
        if(modelidentifier == null)
        {
            throw new NullPointerException();
        }
        Describable2 result = null;
        for(int i = 0; i < entries.size(); i++)
        {
            ModelEntry modelentry = (ModelEntry)entries.get(i);
            // The node is ignored here, so a model stored under one identifier and several nodes
            // yields the one added first.
            if(!modelentry.identifier.equals(modelidentifier))
            {
                continue;
            }
            result = modelentry.lifecycle;
            break;
        }

        return result;
    }

    public final Describable2 findModelFor(ModelIdentifier modelidentifier, RingNode eventnode)
    {
        if(modelidentifier == null)
        {
            throw new NullPointerException();
        }
        Describable2 result = null;
        for(int i = 0; i < entries.size(); i++)
        {
            ModelEntry modelentry = (ModelEntry)entries.get(i);
            // Matches only when both identifier and node are equal to the arguments.
            if(!modelentry.identifier.equals(modelidentifier) || !modelentry.options.equals(eventnode))
            {
                continue;
            }
            result = modelentry.lifecycle;
            break;
        }

        return result;
    }

    public final Describable2[] toArray()
    {
        // Returns the models in the order they were added.
        return (Describable2[])models.toArray(new Describable2[models.size()]);
    }

    /**
     * An empty set returns true; otherwise it stops at the first model whose isSelectable() is
     * false.
     */
    public final boolean isAllValid()
    {
        for(Iterator iterator = models.iterator(); iterator.hasNext();)
        {
            Describable2 lifecycle =(Describable2)iterator.next();
            if(!lifecycle.isSelectable())
            {
                return false;
            }
        }

        return true;
    }

    public final boolean equals(Object obj)
    {
        if(this == obj)
        {
            return true;
        }
        if(!(obj instanceof ModelSet))
        {
            return false;
        }
        ModelSet modelset = (ModelSet)obj;
        // List equality compares order as well, so the same models added in a different order make
        // the sets unequal.
        if(!models.equals(modelset.models))
        {
            return false;
        } else
        {
            return true;
        }
    }

    public final int hashCode()
    {
        return models.hashCode();
    }

    public final String toString()
    {
        return entries.toString();
    }

    /**
     * Immutable record linking an identifier and an optional node to a model.
     */
    private static final class ModelEntry
    {

        public final ModelIdentifier identifier;
        public final RingNode options;
        public final Describable2 lifecycle;

        ModelEntry(ModelIdentifier modelidentifier, RingNode eventnode, Describable2 lifecycle1)
        {
            if(modelidentifier == null || lifecycle1 == null)
            {
                throw new NullPointerException();
            } else
            {
                identifier = modelidentifier;
                options = eventnode;
                lifecycle = lifecycle1;
                return;
            }
        }

        public final boolean equals(Object obj)
        {
            if(this == obj)
            {
                return true;
            }
            if(!(obj instanceof ModelEntry))
            {
                return false;
            }
            ModelEntry modelentry = (ModelEntry)obj;
            // Compares options even when null: two null nodes are equal, and a null node never
            // equals a non-null one.
            if(options != null ? !options.equals(modelentry.options) : modelentry.options != null)
            {
                return false;
            }
            if(!lifecycle.equals(modelentry.lifecycle))
            {
                return false;
            }
            if(!identifier.equals(modelentry.identifier))
            {
                return false;
            } else
            {
                return true;
            }
        }

        public final int hashCode()
        {
            // Combines the three fields with factor 29, using 0 for a null node, to agree with
            // equals.
            return 29 * (29 * identifier.hashCode() + ((this.options != null) ? this.options.hashCode() : 0)) + this.lifecycle
                .hashCode();
        }

        public final String toString()
        {
            StringBuffer stringbuffer = new StringBuffer();
            stringbuffer.append("(");
            stringbuffer.append(this.identifier);
            stringbuffer.append(",");
            // Shows "-" for a null node, so an entry prints as "(identifier,nodeName,modelName)"
            // or "(identifier,-,modelName)".
            if (this.options != null) {
                stringbuffer.append(this.options.getName3());
            } else {
                stringbuffer.append("-");
            }
            stringbuffer.append(",");
            stringbuffer.append(this.lifecycle.getName());
            stringbuffer.append(")");
            return stringbuffer.toString();
        }
    }

}
