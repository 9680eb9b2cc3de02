package function;

import transform.Transformer;

/** The same job as Transformer under the name SwitchTask also implements. */
public interface Mapper extends Transformer {
}
