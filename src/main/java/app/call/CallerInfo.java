/*
 * Plain holder for an incoming caller's number, optional display name and call model.
 */
package app.call;

import com.peltenex.wallpaper.theme.model.CallModel;

public final class CallerInfo
{
    public String number;
    public CallModel callModel;
    public String name;
}
