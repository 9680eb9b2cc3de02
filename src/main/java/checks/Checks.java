package checks;

// util.Checks under this name
public final class Checks extends util.Checks {
}
