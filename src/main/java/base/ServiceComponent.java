package base;

import app.analytics.ConfigLogger;

// A part of the measurement service that reports through its log
public interface ServiceComponent {
    ConfigLogger getLog();
}
