/*
 * Empty class; it keeps the implicit public constructor, so it can be instantiated.
 */
package tencent.im.oidb.cmd0x791;

public final class oidb_0x791
{
}
