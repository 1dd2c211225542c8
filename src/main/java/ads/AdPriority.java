/*
 * Serializable holder whose single priority field defaults to "V1".
 */
package ads;

import java.io.Serializable;

public final class AdPriority implements Serializable {
    public String priority = "V1";
}
