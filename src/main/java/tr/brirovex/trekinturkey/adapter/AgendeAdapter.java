/*
 * Declares AgendeAdapter as an empty class with no members.
 */
package tr.brirovex.trekinturkey.adapter;

public class AgendeAdapter {}
