package tr.brirovex.trekinturkey.manager.api.model;

/**
 * One row of the friend settings menu, in the columns of a profile settings row.
 */
public class FriendSettingData extends SettingsData {
}
