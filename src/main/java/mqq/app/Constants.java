package mqq.app;

/** Holder of the runtime's constants (see Constants$QIMLogoutReason). */
public class Constants
{
}
