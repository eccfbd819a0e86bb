package tj.agroinform.feed.Model;

/**
 * One element of Ad's ads list; nothing reads its members yet.
 */
public class AdList {

}
