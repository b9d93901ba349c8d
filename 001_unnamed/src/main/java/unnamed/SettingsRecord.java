/*
 * Holds an alarm setting's name, level, category and fallback category, with value equality over
 * all four fields.
 */
package unnamed;

public final class SettingsRecord {


    public SettingsRecord() {
        // fallbackCategory is only assigned here, yet it takes part in equals and hashCode.
        name = "";
        level = AlarmIoType.DISABLED;
        category = AlarmLevel.low;
        fallbackCategory = AlarmLevel.low;
    }


    /**
     * Names longer than 32 characters throw InvalidSettingException; a null name fails on
     * length().
     */
    public final void setName(String name) {
        if (name.length() > 32) {
            throw new InvalidSettingException();
        } else {
            this.name = name;
            return;
        }
    }

    public final void setLevel(AlarmIoType type) {
        
        Preconditions.checkNotNull(type);
        
        level = type;
    }

    public final void setCategory(AlarmLevel alarmSeverity) {
       
        Preconditions.checkNotNull(alarmSeverity);
        
        category = alarmSeverity;
    }

    public final boolean equals(Object obj) {
        
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsRecord)) {
            return false;
        }
        
        SettingsRecord setting = (SettingsRecord) obj;
        if (!category.equals(setting.category)) {
            return false;
        }
        if (!fallbackCategory.equals(setting.fallbackCategory)) {
            return false;
        }
        if (!name.equals(setting.name)) {
            return false;
        }
        
        if (!level.equals(setting.level)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same four fields as equals, each folded in with the multiplier 29.
     */
    public final int hashCode() {
        int i = name.hashCode();
        i = 29 * i + level.hashCode();
        i = 29 * i + category.hashCode();
        i = 29 * i + fallbackCategory.hashCode();
        return i;
    }

    public String name;

    public AlarmIoType level;

    public AlarmLevel category;

    private AlarmLevel fallbackCategory;
}
