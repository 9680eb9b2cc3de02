/*
 * Callable that runs one property query against the service's database and returns its result.
 * Kinds 0 and 2 call queryUserProperties and every other kind calls queryConditionalProperties,
 * each with first, second and third in that order. Every branch calls ensureReady and checks that
 * the database is initialized before querying it.
 */
package app.analytics;

import java.util.concurrent.Callable;

public final class ResultTask implements Callable {
    public final int kind;
    public final ServiceOwner owner;
    public final String second;
    public final String third;
    public final String first;

    /**
     * The event argument is stored as first, arg as second and sessionData as third, so the query
     * receives them in the order of the constructor's arguments.
     */
    public ResultTask(ServiceOwner owner, String event, String arg, String sessionData, int kind) {
        this.kind = kind;
        this.first = event;
        this.second = arg;
        this.third = sessionData;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                this.owner.service.ensureReady();

                EventDatabase database = this.owner.service.database;
                EventService.requireInitialized(database);
                return database.queryUserProperties(this.first, this.second, this.third);

            case 1:
                ServiceOwner ownerRef = this.owner;
                String eventName = this.first;
                String packageName = this.second;

                ownerRef.service.ensureReady();
                EventDatabase eventDb = this.owner.service.database;
                EventService.requireInitialized(eventDb);
                return eventDb.queryConditionalProperties(eventName, packageName, this.third);

            case 2:
                this.owner.service.ensureReady();

                EventDatabase propertyDb = this.owner.service.database;
                EventService.requireInitialized(propertyDb);
                return propertyDb.queryUserProperties(this.first, this.second, this.third);
        }

        // Kinds other than 0, 1 and 2 reach this query.
        this.owner.service.ensureReady();

        EventDatabase database2 = this.owner.service.database;
        EventService.requireInitialized(database2);
        return database2.queryConditionalProperties(this.first, this.second, this.third);
    }
}
