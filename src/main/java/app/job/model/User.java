/*
 * Holds a user's id, name and token as public mutable fields; the no-argument constructor leaves
 * them at 0 and null. Two Users are equal only when all three match, so the same id and name with
 * another token are unequal, and hashCode folds the same three fields so equal Users hash alike.
 */
package app.job.model;

public final class User {

    public long id;
    public String name;
    public String token;

    public User() {}

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof User)) return false;
        final User other = (User) o;
        if (this.id != other.id) return false;
        final Object this_name = this.name;
        final Object other_name = other.name;
        if (this_name == null ? other_name != null : !this_name.equals(other_name)) return false;
        final Object this_token = this.token;
        final Object other_token = other.token;
        return this_token == null ? other_token == null : this_token.equals(other_token);
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $id = this.id;
        result = result * PRIME + (int) ($id ^ ($id >>> 32));
        final Object $name = this.name;
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $token = this.token;
        result = result * PRIME + ($token == null ? 43 : $token.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Includes the token text unchanged alongside id and name, with null shown as the text
        // null.
        return "User(id=" + this.id + ", name=" + this.name + ", token=" + this.token + ")";
    }

}
