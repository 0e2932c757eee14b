#!/usr/bin/env bash
# Crea la base de datos y copia la configuracion a /var/www/batchMasivos/
set -e
cd "$(dirname "$0")"
mariadb < sql/schema.sql
mkdir -p /var/www/batchMasivos
cp -r batchMasivos/. /var/www/batchMasivos/
