package unnamed;

/** Handed to CoverChooserAdapter's constructor, which keeps nothing of it. */
public class CoverAdapterConfig {
}
