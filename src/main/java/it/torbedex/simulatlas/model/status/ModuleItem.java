package it.torbedex.simulatlas.model.status;

/**
 * Module item data class.
 *
 */
public class ModuleItem
{
    /** Module name */
    public String module;

    /** Module Id */
    public String moduleId;

    /** Number of packages in module directory */
    public int count;

    /**
     * Equals method, comparing the module ids ignoring case.
     *
     * @param obj the object to be tested for equality
     * @return true if object is equal to this, false otherwise
     */
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof ModuleItem))
        {
            return false;
        }
        ModuleItem moduleItem = (ModuleItem) obj;
        // Only moduleId decides equality; module and count are ignored. A null moduleId here
        // throws NullPointerException, and a null on the other side gives false.
        if (!this.moduleId.equalsIgnoreCase(moduleItem.moduleId))
        {
            return false;
        }
        return true;
    }

    /**
     * Hash code consistent with equals: ids equal ignoring case give the same hash.
     *
     * @return the hash code of the module id, ignoring case
     */
    public int hashCode()
    {
        int hash = 0;
        for (int i = 0; i < this.moduleId.length(); i++)
        {
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(this.moduleId.charAt(i)));
        }
        return hash;
    }
}
