/*
 * Plain data holder for an email address, a subject and an HTML body. Gson serialized names bind
 * the fields to the JSON keys email, subject and html. Equality compares all three fields
 * null-safely, and the hash code combines them in the same order, so equal objects hash equally.
 * The fields are public and mutable, so changing one after the object is used as a hash key
 * changes its hash.
 */
package app.model;

public final class StadisticsDriverData {
    @com.google.gson.annotations.SerializedName("email")
    public String email;

    @com.google.gson.annotations.SerializedName("subject")
    public String subject;

    @com.google.gson.annotations.SerializedName("html")
    public String html;

    @java.lang.SuppressWarnings("all")
    public final boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof StadisticsDriverData)) return false;
        final StadisticsDriverData other = (StadisticsDriverData) o;
        final java.lang.Object this$email = this.email;
        final java.lang.Object other$email = other.email;
        // A null field equals only another null field; otherwise String.equals decides.
        if (this$email == null ? other$email != null : !this$email.equals(other$email))
            return false;
        final java.lang.Object this$subject = this.subject;
        final java.lang.Object other$subject = other.subject;
        if (this$subject == null ? other$subject != null : !this$subject.equals(other$subject))
            return false;
        final java.lang.Object this$html = this.html;
        final java.lang.Object other$html = other.html;
        if (this$html == null ? other$html != null : !this$html.equals(other$html)) return false;
        return true;
    }

    @java.lang.SuppressWarnings("all")
    public final int hashCode() {
        // Each step multiplies by 59 and adds the field's hash, using 43 for a null field. With
        // all three fields null the result is ((1*59+43)*59+43)*59+43 = 357642.
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $email = this.email;
        result = result * PRIME + ($email == null ? 43 : $email.hashCode());
        final java.lang.Object $subject = this.subject;
        result = result * PRIME + ($subject == null ? 43 : $subject.hashCode());
        final java.lang.Object $html = this.html;
        result = result * PRIME + ($html == null ? 43 : $html.hashCode());
        return result;
    }

    @java.lang.SuppressWarnings("all")
    public final java.lang.String toString() {
        // The string includes the full HTML body verbatim.
        return "StadisticsDriverData(email=" + this.email + ", subject=" + this.subject + ", html=" + this.html + ")";
    }
}
