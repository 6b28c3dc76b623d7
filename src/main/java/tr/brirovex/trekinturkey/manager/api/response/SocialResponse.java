/*
 * Maps a response root while keeping none of its child elements, since strict mode is off.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class SocialResponse {

    public SocialResponse(){

    }
}
