/*
 * Holds a modem's reported state in mutable public fields and compares it by value. equals checks
 * all six fields, and a null field matches only another null. hashCode folds in the same six
 * fields, so equal statuses always hash alike. operator starts null while the three identity
 * strings start empty, and both methods treat null and "" as different values.
 */
package app.ccs;

public final class ModemStatus {

    public int networkType = 0;

    /**
     * Starts at -1 rather than 0, so a fresh status is not equal to one that reports a signal of
     * 0.
     */
    public int signalStrength = -1;

    public String operator;

    public String icc = "";

    public String imei = "";

    public String softwareVersion = "";

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ModemStatus)) {
            return false;
        } else {
            ModemStatus other = (ModemStatus)o;
            if (this.networkType != other.networkType) {
                return false;
            } else if (this.signalStrength != other.signalStrength) {
                return false;
            } else {
                Object this$operator = this.operator;
                Object other$operator = other.operator;
                if (this$operator == null ? other$operator != null : !this$operator.equals(other$operator)) {
                    return false;
                } else {
                    Object this$icc = this.icc;
                    Object other$icc = other.icc;
                    if (this$icc == null ? other$icc != null : !this$icc.equals(other$icc)) {
                        return false;
                    } else {
                        Object this$imei = this.imei;
                        Object other$imei = other.imei;
                        if (this$imei == null ? other$imei != null : !this$imei.equals(other$imei)) {
                            return false;
                        } else {
                            Object this$softwareVersion = this.softwareVersion;
                            Object other$softwareVersion = other.softwareVersion;
                            if (this$softwareVersion == null ? other$softwareVersion != null : !this$softwareVersion.equals(other$softwareVersion)) {
                                return false;
                            } else {
                                return true;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 59 and adds the next field, adding 43 for a null string. For a
        // fresh instance the first two steps give 1*59+0 = 59, then 59*59-1 = 3480. Int overflow
        // in later steps simply wraps.
        int result = 1;
        result = result * 59 + this.networkType;
        result = result * 59 + this.signalStrength;
        Object $operator = this.operator;
        result = result * 59 + ($operator == null ? 43 : $operator.hashCode());
        Object $icc = this.icc;
        result = result * 59 + ($icc == null ? 43 : $icc.hashCode());
        Object $imei = this.imei;
        result = result * 59 + ($imei == null ? 43 : $imei.hashCode());
        Object $softwareVersion = this.softwareVersion;
        result = result * 59 + ($softwareVersion == null ? 43 : $softwareVersion.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "MulticomStatus(networkType=" + this.networkType + ", signalStrength=" + this.signalStrength + ", operator=" + this.operator + ", icc=" + this.icc + ", imei=" + this.imei + ", softwareVersion=" + this.softwareVersion + ")";
    }
}
