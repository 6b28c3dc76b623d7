package tr.brirovex.trekinturkey.manager.api.model;

/**
 * Holds no fields. The sign-up screen only names it as the element type of a list it never fills;
 * the social accounts travel as one joined String instead.
 */
public class Social {
}
