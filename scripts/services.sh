#!/bin/bash
# Installs (where missing) and starts the servers the service needs on this machine: MariaDB, Redis and
# RabbitMQ from Debian's packages; creates the database `xihu` and its user, and loads the schema.
set -e
cd "$(dirname "$0")/.."

if ! command -v mariadbd >/dev/null || ! command -v redis-server >/dev/null \
        || ! command -v rabbitmq-server >/dev/null || ! command -v amqp-publish >/dev/null; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server redis-server rabbitmq-server amqp-tools
fi

mariadb-admin ping >/dev/null 2>&1 || service mariadb start
redis-cli ping >/dev/null 2>&1 || redis-server --daemonize yes --dir /tmp
rabbitmqctl -q status >/dev/null 2>&1 || service rabbitmq-server start
rabbitmqctl -q await_startup

mariadb -e "CREATE DATABASE IF NOT EXISTS xihu DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'xihu'@'localhost' IDENTIFIED BY 'xihu';
CREATE USER IF NOT EXISTS 'xihu'@'127.0.0.1' IDENTIFIED BY 'xihu';
GRANT ALL ON xihu.* TO 'xihu'@'localhost';
GRANT ALL ON xihu.* TO 'xihu'@'127.0.0.1';"
mariadb xihu < src/main/resources/db/schema.sql
echo "MariaDB, Redis and RabbitMQ are running; database xihu is ready."
