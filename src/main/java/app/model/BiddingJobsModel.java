/*
 * Summarizes a zone's bidding jobs as a total, a preferred color character and a numeric color
 * type mapped from the protobuf color enum. Equality and hashing pass the color type through
 * ColorTypeUtil instead of comparing it directly. The text form maps the color type back to the
 * enum by subtracting one.
 */
package app.model;

import com.lorvotix.ccs.client.proto.generated.BidInfoProto;

import java.io.Serializable;

import app.util.ColorTypeUtil;
import lombok.Data;

@Data
public final class BiddingJobsModel implements Serializable {
    /**
     * 1 is the fallback for any unmatched color. GREEN, YELLOW and RED map to 2, 3 and 4.
     */
    public final int colorType;

    public int total;
    public char prefColor;

    public BiddingJobsModel(){
        colorType = 1;
    }

    public BiddingJobsModel(BidInfoProto.BidFleet.BidZone.JobsInfo jobsInfo){
        total = jobsInfo.getTotal();

        int color = 1;
        // Any other enum value, including an unrecognized one, keeps the fallback value 1.
        switch (jobsInfo.getColor()){
            case GREEN: color = 2; break;
            case YELLOW: color = 3; break;
            case RED: color = 4; break;
        }
        colorType = color;
        // The protobuf value is narrowed to char, which keeps only its low 16 bits.
        prefColor = (char) jobsInfo.getPrefColor();
    }

    // colorType 0 stands for an unset color
    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BiddingJobsModel)) return false;
        final BiddingJobsModel other = (BiddingJobsModel) o;
        if (this.total != other.total) return false;
        if (this.prefColor != other.prefColor) return false;
        if (this.colorType == 0 ? other.colorType != 0 : !ColorTypeUtil.isEqual(this.colorType, other.colorType))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.total;
        result = result * PRIME + this.prefColor;
        result = result * PRIME + (this.colorType == 0 ? 43 : ColorTypeUtil.hash(this.colorType));
        return result;
    }

    @Override
    public final String toString() {
        // forNumber receives colorType minus one, so GREEN stored as 2 prints the enum constant
        // numbered 1. A number with no matching constant prints as null.
        return "BiddingJobsModel(total=" + this.total + ", colorType=" + BidInfoProto.BidFleet.ColorType.forNumber(this.colorType - 1)
                + ", prefColor=" + this.prefColor + ")";
    }
}
