package battery.watcher
