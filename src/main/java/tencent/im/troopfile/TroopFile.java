package tencent.im.troopfile;

/** Holder of the group-file service messages (TroopFile$...). */
public final class TroopFile
{
}
