/*
 * Abstract Model base; each constructor run requests an ORMLite logger for the runtime subclass.
 */
package model;

import com.j256.ormlite.logger.LoggerFactory;

public abstract class BaseModel implements Model {

    public BaseModel(){
        LoggerFactory.getLogger(getClass());
    }
}
